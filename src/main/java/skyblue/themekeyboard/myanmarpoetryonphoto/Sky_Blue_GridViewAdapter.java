/*
 * BaseAdapter for a GridView that decodes each cell's picture from an asset folder every time the
 * cell is bound. It reuses convertView and shows or hides the label depending on whether labels
 * were given.
 */
package skyblue.themekeyboard.myanmarpoetryonphoto;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Grid cells of a picture from an asset folder, with a label under each when labels are given.
 */
public class Sky_Blue_GridViewAdapter extends BaseAdapter {
	Context context;
	String folder;
	String[] images;
	String[] labels;

	public Sky_Blue_GridViewAdapter(Context c, String[] images, String[] labels) {
		// The public constructor always reads from the "shayri_type" folder.
		this(c, "shayri_type", images, labels);
	}

	Sky_Blue_GridViewAdapter(Context c, String folder, String[] images, String[] labels) {
		this.context = c;
		this.folder = folder;
		this.images = images;
		// When labels is not null it needs at least as many entries as images, because getView
		// indexes both by position.
		this.labels = labels;
	}

	@Override
	public int getCount() {
		return images.length;
	}

	@Override
	public Object getItem(int position) {
		return images[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * The picture of one cell; a picture that can't be read shows nothing.
	 */
	Bitmap picture(int position) {
		try {
			// The path is folder/name inside the app's assets.
			InputStream is = context.getAssets().open(folder + "/" + images[position]);
			Bitmap bmp = BitmapFactory.decodeStream(is);
			is.close();
			return bmp;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated only when there is no recycled cell, so every field below is reset on each
			// bind.
			convertView = LayoutInflater.from(context).inflate(R.layout.sky_blue_grid_item, parent, false);
		}
		((ImageView) convertView.findViewById(R.id.grid_image)).setImageBitmap(picture(position));
		TextView label = convertView.findViewById(R.id.grid_label);
		// With no labels, the label view is removed from the layout rather than left blank.
		label.setVisibility(labels == null ? View.GONE : View.VISIBLE);
		if (labels != null) {
			label.setText(labels[position]);
		}
		return convertView;
	}
}
