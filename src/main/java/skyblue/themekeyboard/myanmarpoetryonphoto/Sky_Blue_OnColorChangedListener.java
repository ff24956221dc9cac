/*
 * Callback interface with one method that receives a color as an int.
 */
package skyblue.themekeyboard.myanmarpoetryonphoto;

public interface Sky_Blue_OnColorChangedListener {
	void onColorChanged(int color);
}
