/*
 * Passes the shared grid adapter the picture names of the category picked earlier, looking up that
 * category's asset folder by the static category_position.
 */
package skyblue.themekeyboard.myanmarpoetryonphoto;

import android.content.Context;

/**
 * The pictures of the category picked on the category screen, without labels.
 */
public class Sky_Blue_single_bg_img_adpt extends Sky_Blue_GridViewAdapter {

	public Sky_Blue_single_bg_img_adpt(Context c, String[] names) {
		super(c, Sky_Blue_bg_image.category_folders[Sky_Blue_BackgroundActivity.category_position], names, null);
	}
}
