/*
 * Lists the .jpg files of the save folder in a grid, newest first, with small previews decoded
 * from each file. onCreate fills the static listFile and the paths array in the same order, so one
 * grid position indexes both. A tap sends that position and every path to the display screen and
 * finishes this one, so the list is read from the folder again the next time it opens.
 */
package skyblue.themekeyboard.myanmarpoetryonphoto;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.Collections;

/**
 * The saved pictures, newest first. A tap opens Sky_Blue_grid_image_display, whose Back reopens this list.
 */
public class Sky_Blue_my_creation extends Activity {
	/**
	 * Newest first, as the grid shows them: listFile[pos] is the picture at pos in the grid.
	 */
	public static File[] listFile;
	/**
	 * Paths of listFile, in the same order; the adapter serves these as its items, and the display
	 * screen receives the whole array.
	 */
	String[] paths;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sky_blue_activity_background);

		// SaveImage's folder; its file names hold the save time, so sorting by name sorts by age.
		listFile = new File("/sdcard/" + getString(R.string.save_Folder)).listFiles(new JpegFilter());
		// listFiles gives null when the folder does not exist yet, as before the first save; an
		// empty array lets the sort and the grid run with no items.
		if (listFile == null) {
			listFile = new File[0];
		}
		// File.compareTo compares path names, so reverse order puts the largest name first: of
		// a.jpg and b.jpg, b.jpg is shown first.
		Arrays.sort(listFile, Collections.reverseOrder());
		paths = new String[listFile.length];
		for (int i = 0; i < paths.length; i++) {
			paths[i] = listFile[i].getPath();
		}

		GridView gv = findViewById(R.id.gridView);
		gv.setAdapter(new Sky_Blue_GridViewAdapter(this, null, paths, null) {
			@Override
			Bitmap picture(int position) {
				BitmapFactory.Options options = new BitmapFactory.Options();
				// Decodes at a quarter of the width and height, a sixteenth of the pixels, for the
				// small grid cells.
				options.inSampleSize = 4;
				return BitmapFactory.decodeFile(images[position], options);
			}
		});
		gv.setOnItemClickListener(new GridItemClickListener());
		findViewById(R.id.iv_back).setOnClickListener(new BackButtonClickListener());
	}

	static class JpegFilter implements FilenameFilter {

		@Override
		public boolean accept(File dir, String name) {
			return name.endsWith(".jpg");
		}
	}

	class GridItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			startActivity(new Intent(Sky_Blue_my_creation.this, Sky_Blue_grid_image_display.class)
					.putExtra("position", position).putExtra("filepath", paths));
			// Finishing here means the list is built afresh when it reopens, so a picture deleted
			// on the display screen no longer appears.
			finish();
		}
	}

	class BackButtonClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			onBackPressed();
		}
	}
}
