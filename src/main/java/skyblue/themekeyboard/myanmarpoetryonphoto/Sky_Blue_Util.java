/*
 * Process-wide static fields that pass bitmaps and a Uri from one screen to the next without using
 * Intent extras.
 */
package skyblue.themekeyboard.myanmarpoetryonphoto;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Hands pictures between the editor's steps: final_bmp is a sticker waiting to be added, final_bitmap the gallery
 * background and selectedImageUri where it came from.
 */
public class Sky_Blue_Util {
	public static Bitmap final_bmp;
	public static Bitmap final_bitmap;
	public static Uri selectedImageUri;
}
