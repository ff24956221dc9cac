/*
 * Plain holder of settings handed to a color wheel renderer: target canvas, density, alpha, sizes
 * and lightness.
 */
package renderer;

import android.graphics.Canvas;

public class Sky_Blue_ColorWheelRenderOption {
	public Canvas targetCanvas;
	public int density;
	public float alpha;
	public float cSize;
	public float strokeWidth;
	public float lightness;
	public float maxRadius;
}
