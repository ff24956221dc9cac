/*
 * Decodes a picture from a content Uri so that its longer side is at most maxSize, then applies
 * the EXIF rotation. The picture is opened three times: once to read its bounds, once to read
 * EXIF, and once to decode with a power-of-two sample size. A final Matrix then scales the result
 * down to maxSize and rotates it.
 */
package skyblue.themekeyboard.myanmarpoetryonphoto;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a picked picture no larger than a given size and turns it upright.
 */
public class Sky_Blue_AdjustBitmap {

	/**
	 * maxSize bounds the longer side. The picture is read three times: its size, its EXIF orientation, its pixels.
	 */
	public static Bitmap getCorrectlyOrientedImage(Context context, Uri photoUri, int maxSize) throws IOException {
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		InputStream is = context.getContentResolver().openInputStream(photoUri);
		BitmapFactory.decodeStream(is, null, bounds);
		is.close();

		is = context.getContentResolver().openInputStream(photoUri);
		int orientation = new ExifInterface(is).getAttributeInt(ExifInterface.TAG_ORIENTATION,
				ExifInterface.ORIENTATION_NORMAL);
		is.close();

		int longer = Math.max(bounds.outWidth, bounds.outHeight);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 1;
		// Takes the largest power-of-two sample that keeps the decoded longer side at or above
		// maxSize. Example: longer 3000 and maxSize 1000 give a sample of 2, so the decode is 1500
		// pixels.
		while (longer / (options.inSampleSize * 2) >= maxSize) {
			options.inSampleSize *= 2;
		}
		is = context.getContentResolver().openInputStream(photoUri);
		Bitmap bmp = BitmapFactory.decodeStream(is, null, options);
		is.close();
		if (bmp == null) {
			throw new IOException("Not a picture: " + photoUri);
		}

		Matrix matrix = new Matrix();
		// Scales the remainder exactly, for example 1000/1500 ≈ 0.667. A picture already within
		// maxSize gets a scale of 1.
		float scale = Math.min(1f, maxSize / (float) Math.max(bmp.getWidth(), bmp.getHeight()));
		matrix.postScale(scale, scale);
		// Only the three rotation values are applied. Other EXIF orientations leave the image as
		// decoded.
		if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
			matrix.postRotate(90);
		} else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
			matrix.postRotate(180);
		} else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
			matrix.postRotate(270);
		}
		// The matrix scales and rotates in one pass, with filtering turned on to smooth the scaled
		// pixels.
		return Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
	}
}
