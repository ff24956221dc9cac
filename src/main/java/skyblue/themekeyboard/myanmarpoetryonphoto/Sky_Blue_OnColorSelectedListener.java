/*
 * Callback interface with one method that receives a selected color as an int.
 */
package skyblue.themekeyboard.myanmarpoetryonphoto;

public interface Sky_Blue_OnColorSelectedListener {
	public void onColorSelected(int color);
}
