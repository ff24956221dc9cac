/*
 * Immutable wheel entry with a centre and a packed ARGB colour, created by the renderer and
 * searched by the picker view.
 */
package skyblue.themekeyboard.myanmarpoetryonphoto;

import android.graphics.Color;

/**
 * One circle of the colour wheel: its centre and its colour.
 */
public class Sky_Blue_ColorCircle {
	private final float x, y;
	private final int color;

	/**
	 * hsv is hue (0-360), saturation and value (0-1); alpha is 0-255.
	 */
	public Sky_Blue_ColorCircle(float x, float y, float[] hsv, int alpha) {
		this.x = x;
		this.y = y;
		// The colour is computed here, so the caller may reuse its hsv array for the next circle.
		this.color = Color.HSVToColor(alpha, hsv);
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public int getColor() {
		return color;
	}

	/**
	 * Squared distance from the centre of this circle to the given point.
	 */
	public float sqDist(float x, float y) {
		// The squared distance is enough to compare distances and avoids a square root.
		float dx = this.x - x;
		float dy = this.y - y;
		return dx * dx + dy * dy;
	}
}
