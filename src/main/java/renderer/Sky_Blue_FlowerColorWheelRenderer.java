/*
 * Fills the renderer's option canvas with the wheel and records every circle it paints, so the
 * picker view can find the circle nearest a touch. initWith (or getRenderOption) must supply an
 * option with a canvas before draw() runs. colorCircleList is rebuilt on each draw and handed out
 * directly.
 */
package renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

import skyblue.themekeyboard.myanmarpoetryonphoto.Sky_Blue_ColorCircle;

/**
 * Draws the wheel as rings of small filled circles around the canvas centre.
 * Ring i has radius i * 2 * cSize; hue follows the angle, saturation grows outwards.
 */
public class Sky_Blue_FlowerColorWheelRenderer implements Sky_Blue_ColorWheelRenderer {
	private Sky_Blue_ColorWheelRenderOption option;
	private final ArrayList<Sky_Blue_ColorCircle> colorCircleList = new ArrayList<Sky_Blue_ColorCircle>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float[] hsv = new float[3];

	@Override
	public void draw() {
		// Cleared first so the list only holds circles from the latest draw.
		colorCircleList.clear();
		Canvas canvas = option.targetCanvas;
		float cx = canvas.getWidth() / 2f;
		float cy = canvas.getHeight() / 2f;
		float cSize = option.cSize;
		// Circles are drawn smaller than their spacing, leaving a gap between them.
		float drawRadius = cSize * (1 - GAP_PERCENTAGE);
		int alpha = Math.round(option.alpha * 255);
		paint.setStyle(Paint.Style.FILL);

		for (int i = 0; i < option.density; i++) {
			// Ring 0 has radius 0, so its count below is max(1, 0) = 1, a single circle at the
			// centre.
			float radius = i * 2 * cSize;
			// The number of circles is the ring's circumference divided by the spacing of one
			// circle plus its gap, truncated and at least 1.
			int total = Math.max(1, (int) (2 * Math.PI * radius / (2 * cSize * (1 + GAP_PERCENTAGE))));
			for (int j = 0; j < total; j++) {
				double angle = 2 * Math.PI * j / total;
				float x = cx + (float) (radius * Math.cos(angle));
				float y = cy + (float) (radius * Math.sin(angle));
				hsv[0] = (float) Math.toDegrees(angle);
				// Saturation goes from 0 at the centre to 1 on the outermost ring. With a density
				// of 1 it stays at 0, which avoids dividing by zero.
				hsv[1] = option.density > 1 ? i / (float) (option.density - 1) : 0f;
				hsv[2] = option.lightness;
				Sky_Blue_ColorCircle circle = new Sky_Blue_ColorCircle(x, y, hsv, alpha);
				paint.setColor(circle.getColor());
				canvas.drawCircle(x, y, drawRadius, paint);
				colorCircleList.add(circle);
			}
		}
	}

	@Override
	public List<Sky_Blue_ColorCircle> getColorCircleList() {
		return colorCircleList;
	}

	@Override
	public Sky_Blue_ColorWheelRenderOption getRenderOption() {
		// Created on first use, so the picker view can fill in its fields before calling initWith.
		if (option == null)
			option = new Sky_Blue_ColorWheelRenderOption();
		return option;
	}

	@Override
	public void initWith(Sky_Blue_ColorWheelRenderOption mOption) {
		this.option = mOption;
	}
}
