/*
 * Callback for the colour dialog's positive button, which gets the dialog and the colours picked
 * at click time.
 */
package builder;

import android.content.DialogInterface;

public interface Sky_Blue_ColorPickerClickListener {
	/**
	 * Called by the dialog's positive button with the picked colour and all picked colours.
	 */
	void onClick(DialogInterface d, int lastSelectedColor, Integer[] allColors);
}
