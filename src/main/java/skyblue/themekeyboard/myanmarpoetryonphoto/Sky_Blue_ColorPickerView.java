/*
 * A square colour-picker view. renderWheel draws the renderer's wheel into an offscreen bitmap
 * whenever the size, density or renderer changes, and onDraw blits that bitmap plus a ring around
 * the current circle. Touches select the nearest rendered circle through changeColor, which
 * updates selectedColor and notifies the change listeners. Lifting the finger notifies the select
 * listeners. An optional EditText mirrors the colour as hex both ways, and settingEditText stops
 * the view's own writes from being read back.
 */
package skyblue.themekeyboard.myanmarpoetryonphoto;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import renderer.Sky_Blue_ColorWheelRenderOption;
import renderer.Sky_Blue_ColorWheelRenderer;
import renderer.Sky_Blue_FlowerColorWheelRenderer;

/**
 * Square view showing a colour wheel; touching a circle picks its colour.
 */
public class Sky_Blue_ColorPickerView extends View {

	/**
	 * Wheel styles the dialog builder can choose.
	 */
	public enum WHEEL_TYPE {
		FLOWER
	}

	private Sky_Blue_ColorWheelRenderer renderer = new Sky_Blue_FlowerColorWheelRenderer();
	/**
	 * Number of rings, passed to the renderer. It also decides the circle size through cSize.
	 */
	private int density = 10;
	private int selectedColor = Color.WHITE;
	/**
	 * The circle under the last touch, used only to draw the ring. It is null when the colour came
	 * from elsewhere or the wheel was re-rendered.
	 */
	private Sky_Blue_ColorCircle currentCircle;
	private Bitmap colorWheel;
	private final ArrayList<Sky_Blue_OnColorChangedListener> colorChangedListeners = new ArrayList<Sky_Blue_OnColorChangedListener>();
	private final ArrayList<Sky_Blue_OnColorSelectedListener> colorSelectedListeners = new ArrayList<Sky_Blue_OnColorSelectedListener>();
	private EditText colorEdit;
	/**
	 * Set while updateColorEdit writes the field, so the watcher ignores that echo.
	 */
	private boolean settingEditText = false;
	private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public Sky_Blue_ColorPickerView(Context context) {
		super(context);
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
	}

	public void setRenderer(Sky_Blue_ColorWheelRenderer renderer) {
		this.renderer = renderer;
		// Before layout the width and height are 0 and this does nothing. onSizeChanged renders
		// later.
		renderWheel(getWidth(), getHeight());
		invalidate();
	}

	public void setDensity(int density) {
		// Clamped to 1 because cSize divides by 2*density-1, which would be -1 for a density of 0.
		this.density = Math.max(1, density);
		renderWheel(getWidth(), getHeight());
		invalidate();
	}

	/**
	 * Sets the starting pick.
	 */
	public void setInitialColor(int color) {
		selectedColor = color;
		// The initial colour may not match any circle, so no ring is drawn.
		currentCircle = null;
		updateColorEdit();
		invalidate();
	}

	public int getSelectedColor() {
		return selectedColor;
	}

	public Integer[] getAllColors() {
		// Always holds exactly one colour, the current pick.
		return new Integer[] { selectedColor };
	}

	public void addOnColorChangedListener(Sky_Blue_OnColorChangedListener listener) {
		colorChangedListeners.add(listener);
	}

	public void addOnColorSelectedListener(Sky_Blue_OnColorSelectedListener listener) {
		colorSelectedListeners.add(listener);
	}

	/**
	 * Shows the picked colour as AARRGGBB hex in edit, and picks what the user types there.
	 */
	public void setColorEdit(EditText edit) {
		this.colorEdit = edit;
		if (edit != null) {
			updateColorEdit();
			edit.addTextChangedListener(new ColorEditWatcher());
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int side;
		// Uses the width unless it is unconstrained, then the height, and makes the view square
		// with that side.
		if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED)
			side = MeasureSpec.getSize(heightMeasureSpec);
		else
			side = MeasureSpec.getSize(widthMeasureSpec);
		setMeasuredDimension(side, side);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		renderWheel(w, h);
	}

	/**
	 * Renders the wheel into a bitmap of the given size; does nothing for an empty size.
	 */
	private void renderWheel(int width, int height) {
		if (width <= 0 || height <= 0)
			return;
		colorWheel = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Sky_Blue_ColorWheelRenderOption option = renderer.getRenderOption();
		option.density = density;
		option.maxRadius = width / 2f;
		// Example: width 600 and density 10 give maxRadius 300 and cSize 300/19 ≈ 15.8. The outer
		// ring then sits at 9*2*15.8 ≈ 284, so its circles stay inside the 300 radius.
		option.cSize = option.maxRadius / (2 * density - 1);
		option.alpha = 1f;
		option.lightness = 1f;
		option.strokeWidth = 2 * getResources().getDisplayMetrics().density;
		option.targetCanvas = new Canvas(colorWheel);
		renderer.initWith(option);
		renderer.draw();
		// Old circle objects no longer belong to the new list, so the ring is dropped.
		currentCircle = null;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (colorWheel != null)
			canvas.drawBitmap(colorWheel, 0, 0, null);
		if (currentCircle != null) {
			// A white and a black ring are drawn so the marker shows against any circle colour.
			float radius = renderer.getRenderOption().cSize * (1 - Sky_Blue_ColorWheelRenderer.GAP_PERCENTAGE);
			ringPaint.setColor(Color.WHITE);
			canvas.drawCircle(currentCircle.getX(), currentCircle.getY(), radius, ringPaint);
			ringPaint.setColor(Color.BLACK);
			canvas.drawCircle(currentCircle.getX(), currentCircle.getY(), radius + ringPaint.getStrokeWidth(), ringPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			// Always returns the nearest circle, even for a touch outside the wheel, so dragging
			// off the edge keeps picking outer colours.
			Sky_Blue_ColorCircle circle = findNearestCircle(event.getX(), event.getY());
			if (circle != null) {
				currentCircle = circle;
				changeColor(circle.getColor());
				updateColorEdit();
			}
			break;
		case MotionEvent.ACTION_UP:
			// Reports the current colour on release, even if no circle was hit during the gesture.
			for (Sky_Blue_OnColorSelectedListener listener : colorSelectedListeners)
				listener.onColorSelected(selectedColor);
			break;
		}
		return true;
	}

	/**
	 * Nearest circle to the point, rendering the wheel first if needed; null if there is none.
	 */
	private Sky_Blue_ColorCircle findNearestCircle(float x, float y) {
		List<Sky_Blue_ColorCircle> circles = renderer.getColorCircleList();
		// The list is empty until a draw has happened, for example when touched before
		// onSizeChanged.
		if (circles.isEmpty()) {
			renderWheel(getWidth(), getHeight());
			circles = renderer.getColorCircleList();
		}
		Sky_Blue_ColorCircle nearest = null;
		float best = Float.MAX_VALUE;
		for (Sky_Blue_ColorCircle circle : circles) {
			float d = circle.sqDist(x, y);
			if (d < best) {
				best = d;
				nearest = circle;
			}
		}
		return nearest;
	}

	/**
	 * Makes color the selected colour, tells the changed listeners and redraws.
	 */
	private void changeColor(int color) {
		selectedColor = color;
		for (Sky_Blue_OnColorChangedListener listener : colorChangedListeners)
			listener.onColorChanged(color);
		invalidate();
	}

	private void updateColorEdit() {
		if (colorEdit == null)
			return;
		settingEditText = true;
		// Eight uppercase hex digits, alpha first. For example, opaque red 0xFFFF0000 becomes
		// "FFFF0000".
		colorEdit.setText(String.format(Locale.US, "%08X", selectedColor));
		settingEditText = false;
	}

	/**
	 * Picks the colour typed into the edit field; ignores invalid text and the view's own updates.
	 */
	class ColorEditWatcher implements TextWatcher {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (settingEditText)
				return;
			int color;
			try {
				// parseColor accepts #RRGGBB or #AARRGGBB. Partial typing such as "FFF" throws and
				// is ignored until the text is valid.
				color = Color.parseColor("#" + s.toString());
			} catch (IllegalArgumentException e) {
				return;
			}
			// The ring is cleared because a typed colour may match no circle. changeColor does not
			// rewrite the field, so typing isn't disturbed.
			currentCircle = null;
			changeColor(color);
		}
	}
}
