/*
 * ArrayAdapter that shows each string in the given list as one plain single-text row.
 */
package skyblue.themekeyboard.myanmarpoetryonphoto;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * One row of the quote list per line of the chosen category.
 */
public class Sky_Blue_db_adpt extends ArrayAdapter<String> {

	public Sky_Blue_db_adpt(Context c, ArrayList<String> lines) {
		// ArrayAdapter keeps the list it is given, so the caller can change that list and then
		// call notifyDataSetChanged.
		super(c, android.R.layout.simple_list_item_1, lines);
	}
}
