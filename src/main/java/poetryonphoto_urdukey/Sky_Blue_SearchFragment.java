/*
 * Builds an on-screen letter keyboard as rows of Buttons and adds it to the given ViewFlipper,
 * which it then displays. Each key's listener edits the shared EditText at its current selection,
 * so no state is kept apart from that EditText. The constructor also sets
 * Sky_Blue_Constant.BACK_ACTION to true.
 */
package poetryonphoto_urdukey;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import skyblue.themekeyboard.myanmarpoetryonphoto.Sky_Blue_Constant;

/**
 * The in-app Urdu keyboard, not an Android Fragment: building it puts its keys into the view flipper and shows
 * them. A letter key types at the cursor of the EditText, Space types a space and Delete removes the character
 * before the cursor.
 */
public class Sky_Blue_SearchFragment {
	/**
	 * Keys are separated by single spaces, and split(" ") turns each space-separated item into one
	 * key.
	 */
	static final String LETTERS = "ا ب پ ت ٹ ث ج چ ح خ د ڈ ذ ر ڑ ز ژ س ش ص ض ط ظ ع غ ف ق ک گ ل م ن ں و ہ ھ ء ی ے";
	/**
	 * The 39 letters fill rows of 8, 8, 8, 8 and 7 keys, followed by a separate Space and Delete
	 * row.
	 */
	static final int KEYS_PER_ROW = 8;
	EditText editText;

	/**
	 * x is unused; every caller passes null.
	 */
	public Sky_Blue_SearchFragment(Activity activity, EditText editText, ViewFlipper viewFlipper, Object x) {
		this.editText = editText;
		LinearLayout keyboard = new LinearLayout(activity);
		keyboard.setOrientation(LinearLayout.VERTICAL);
		LinearLayout row = null;
		String[] letters = LETTERS.split(" ");
		for (int i = 0; i < letters.length; i++) {
			// A new row starts at indices 0, 8, 16 and so on, so row is never null when addKey is
			// reached.
			if (i % KEYS_PER_ROW == 0) {
				row = new LinearLayout(activity);
				keyboard.addView(row);
			}
			addKey(row, letters[i], new LetterClickListener(letters[i]));
		}
		row = new LinearLayout(activity);
		keyboard.addView(row);
		addKey(row, "Space", new LetterClickListener(" "));
		addKey(row, "Delete", new DeleteClickListener());

		viewFlipper.addView(keyboard);
		// Shows the keyboard whatever child the flipper was displaying before.
		viewFlipper.setDisplayedChild(viewFlipper.indexOfChild(keyboard));
		viewFlipper.setVisibility(View.VISIBLE);
		Sky_Blue_Constant.BACK_ACTION = true;
	}

	private void addKey(LinearLayout row, String label, View.OnClickListener listener) {
		Button key = new Button(row.getContext());
		key.setText(label);
		key.setOnClickListener(listener);
		// Zero width with weight 1 shares each row's width equally among its keys, so the shorter
		// last letter row has wider keys.
		row.addView(key, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
	}

	class LetterClickListener implements View.OnClickListener {
		final String letter;

		LetterClickListener(String letter) {
			this.letter = letter;
		}

		@Override
		public void onClick(View v) {
			// getSelectionStart and getSelectionEnd return -1 when there is no cursor. Clamping to
			// 0 then types at the start of the text.
			int start = Math.max(editText.getSelectionStart(), 0);
			int end = Math.max(editText.getSelectionEnd(), 0);
			// min and max handle a selection made backwards. A selected range is replaced by the
			// letter, and an empty range just inserts it.
			editText.getText().replace(Math.min(start, end), Math.max(start, end), letter);
		}
	}

	class DeleteClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			int start = editText.getSelectionStart();
			// No cursor (-1) and a cursor at position 0 both do nothing. With a selection, only
			// the character before its start is removed.
			if (start > 0) {
				editText.getText().delete(start - 1, start);
			}
		}
	}
}
