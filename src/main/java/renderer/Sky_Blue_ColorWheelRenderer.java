/*
 * Contract for color wheel renderers: they take a render option through initWith, draw, and return
 * that option and their color circles.
 */
package renderer;

import java.util.List;

import skyblue.themekeyboard.myanmarpoetryonphoto.Sky_Blue_ColorCircle;

public interface Sky_Blue_ColorWheelRenderer {
	
	public static final float GAP_PERCENTAGE = .025f;
	
	public void draw();
	public List<Sky_Blue_ColorCircle> getColorCircleList();
	public Sky_Blue_ColorWheelRenderOption getRenderOption();
	public void initWith(Sky_Blue_ColorWheelRenderOption mOption);
}
