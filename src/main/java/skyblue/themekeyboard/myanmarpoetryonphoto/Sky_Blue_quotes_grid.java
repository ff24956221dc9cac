/*
 * Reuses the category grid for choosing a quote category: a tap opens the line list for that
 * position and waits for its answer under PICK_QUOTE. gv is used only after super.onCreate has
 * run, and the listener set here replaces any listener the parent gave it.
 */
package skyblue.themekeyboard.myanmarpoetryonphoto;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

/**
 * The category screen again, for quotes: a tap lists the category's lines, and a line picked there comes back
 * through this screen to the editor.
 */
public class Sky_Blue_quotes_grid extends Sky_Blue_BackgroundActivity {
	protected static final int PICK_QUOTE = 13;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		gv.setOnItemClickListener(new QuoteClickListener());
	}

	class QuoteClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			startActivityForResult(new Intent(Sky_Blue_quotes_grid.this, Sky_Blue_shayari_list.class)
					.putExtra("position", position), PICK_QUOTE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// An OK from the list is passed up as an OK with an empty intent, and this screen closes.
		// A cancel, as from the list's back button, leaves the grid open for another pick.
		if (requestCode == PICK_QUOTE && resultCode == RESULT_OK) {
			setResult(RESULT_OK, new Intent());
			finish();
		}
	}
}
