/*
 * Robolectric tests, drawn natively, for two more background sources in the editor: the gradient
 * panel and a photo picked from the gallery.
 */
package skyblue.themekeyboard.myanmarpoetryonphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GradientGalleryTest {

	@Test
	public void gradientPanelSetsAndRestoresTheBackground() throws Exception {
		Sky_Blue_editor editor = BackgroundTest.openEditor(1);
		ImageView background = editor.findViewById(R.id.iv_finalimg);
		Bitmap first = BackgroundTest.shown(background);
		View gradient = editor.findViewById(R.id.LL_Gradient);
		gradient.performClick();
		Screens.idle();

		// Panel position 1 shows gradient/2.png; position 0 restores the very Bitmap object shown
		// before, not a copy of it.
		StickerTest.tapPanel(editor, 1);
		assertTrue(BackgroundTest.shown(background).sameAs(BackgroundTest.asset("gradient/2.png")));
		StickerTest.tapPanel(editor, 0);
		assertSame(first, BackgroundTest.shown(background));

		// A second tap on the gradient button hides the panel again.
		gradient.performClick();
		assertEquals(View.GONE, editor.findViewById(R.id.recycler_view).getVisibility());
	}

	/** A picture larger than the screen, red above blue, stored on its side with an EXIF turn of 90 degrees. */
	static Uri sidewaysPhoto(File dir) throws Exception {
		Bitmap photo = Bitmap.createBitmap(1200, 800, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(photo);
		// Blue fills the whole picture first; the clip then limits red to the left half, x from 0
		// to 600.
		canvas.drawColor(Color.BLUE);
		canvas.clipRect(0, 0, 600, 800);
		canvas.drawColor(Color.RED);
		File file = new File(dir, "photo.jpg");
		FileOutputStream out = new FileOutputStream(file);
		photo.compress(Bitmap.CompressFormat.JPEG, 95, out);
		out.close();
		ExifInterface exif = new ExifInterface(file.getPath());
		// The tag is added to the JPEG after it is written. A turn of 90 degrees clockwise brings
		// the left half to the top, giving red above blue at 800 by 1200.
		exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
		exif.saveAttributes();
		return Uri.fromFile(file);
	}

	@Test
	public void galleryPhotoIsScaledAndTurnedUpright() throws Exception {
		Sky_Blue_editor editor = BackgroundTest.openEditor(0);
		ImageView background = editor.findViewById(R.id.iv_finalimg);
		Bitmap first = BackgroundTest.shown(background);
		editor.findViewById(R.id.LL_Gallery).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());

		// A cancelled pick must leave the first bitmap in place.
		shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
		assertSame(first, BackgroundTest.shown(background));

		Uri photo = sidewaysPhoto(editor.getCacheDir());
		shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
		Bitmap shown = BackgroundTest.shown(background);
		int screenHeight = editor.getResources().getDisplayMetrics().heightPixels;
		// Upright, the photo is 800 wide and 1200 tall, so fitting it to the screen height gives a
		// width of two thirds. A 1200-pixel-high screen gives 800 by 1200, and the delta of 1
		// allows for rounding.
		assertEquals(screenHeight, shown.getHeight(), 1);
		assertEquals(screenHeight * 2 / 3, shown.getWidth(), 1);
		// A fifth of the way down lies in the red half and four fifths down in the blue half; both
		// checks hold only if the turn was applied.
		BackgroundTest.assertNear(Color.RED, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 5));
		BackgroundTest.assertNear(Color.BLUE, shown.getPixel(shown.getWidth() / 2, shown.getHeight() * 4 / 5));
	}
}
