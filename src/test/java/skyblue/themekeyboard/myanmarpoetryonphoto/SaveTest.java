/*
 * Robolectric tests, drawn natively, of saving from the editor and of the screens that follow: the
 * save screen, the creations list and the display screen. One test covers a save that cannot be
 * written. The helpers save from a category, compare a saved picture with its source asset,
 * confirm a delete dialog, and check the share intent a screen sends.
 */
package skyblue.themekeyboard.myanmarpoetryonphoto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Saving writes to /sdcard on this machine, as the editor names it: each test starts and ends with it empty. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveTest {

	static File folder() {
		// The same path the creations screen lists its files from.
		return new File("/sdcard/" + RuntimeEnvironment.getApplication().getString(R.string.save_Folder));
	}

	@Before
	@After
	public void emptySaveFolder() {
		File folder = folder();
		File[] files = folder.listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			files[i].delete();
		}
		// File.delete removes only an empty folder, so the files go first; the parent goes only if
		// nothing else is left in it.
		folder.delete();
		folder.getParentFile().delete();
	}

	static Sky_Blue_save_img save(int category) throws Exception {
		Sky_Blue_editor editor = BackgroundTest.openEditor(category);
		// The tap on save must start the save screen, or next fails.
		return Screens.tapOpens(editor, editor.findViewById(R.id.iv_save), Sky_Blue_save_img.class);
	}

	/** The centre of a saved picture is the centre of the background picture it was saved from. */
	static void assertSavedFrom(String asset, Bitmap saved) throws Exception {
		Bitmap picture = BackgroundTest.asset(asset);
		// Only the centres are compared, within the JPEG tolerance, since centres line up whatever
		// the two sizes are.
		BackgroundTest.assertNear(picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2),
				saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
	}

	static void yes(Activity screen) {
		screen.findViewById(R.id.btn_delete).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.idle();
	}

	static void assertSharesFile(Activity screen, File file) {
		screen.findViewById(R.id.btn_share1).performClick();
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the actual send intent in EXTRA_INTENT.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("image/jpeg", share.getType());
		assertEquals(Uri.fromFile(file), share.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void saveScreenSharesAndDeletesThePicture() throws Exception {
		Sky_Blue_save_img saved = save(4);
		File file = Sky_Blue_editor.file;
		assertSame(Sky_Blue_editor.bmp, BackgroundTest.shown(saved.findViewById(R.id.img_final)));
		// The background saved here is category 4's second picture.
		assertSavedFrom("bewafa_img/2.png", BitmapFactory.decodeFile(file.getPath()));
		assertSharesFile(saved, file);
		yes(saved);
		assertFalse(file.exists());
		assertTrue(saved.isFinishing());
	}

	@Test
	public void creationsAreListedNewestFirstOpenedSharedAndDeleted() throws Exception {
		Activity home = HomeTest.launch();
		Sky_Blue_my_creation none = Screens.tapOpens(home, home.findViewById(R.id.btn_creation), Sky_Blue_my_creation.class);
		// Before any save the folder does not exist, yet the list opens with no items.
		assertEquals(0, ((GridView) none.findViewById(R.id.gridView)).getAdapter().getCount());

		save(0).findViewById(R.id.btn_home1).performClick();
		File older = Sky_Blue_editor.file;
		Sky_Blue_save_img last = save(9);
		File newer = Sky_Blue_editor.file;
		last.findViewById(R.id.btn_back2).performClick();
		assertTrue(last.isFinishing());

		Sky_Blue_my_creation creations = Screens.tapOpens(home, home.findViewById(R.id.btn_creation),
				Sky_Blue_my_creation.class);
		GridView grid = creations.findViewById(R.id.gridView);
		// Newest first: the second save, from category 9, is item 0.
		assertEquals(2, grid.getAdapter().getCount());
		assertEquals(newer.getPath(), grid.getAdapter().getItem(0));
		assertEquals(older.getPath(), grid.getAdapter().getItem(1));

		BackgroundTest.tapItem(creations, 1);
		assertTrue(creations.isFinishing());
		Sky_Blue_grid_image_display display = Screens.next(creations, Sky_Blue_grid_image_display.class);
		display = Screens.start(Sky_Blue_grid_image_display.class, display.getIntent()); // made anew, as on turning
		assertSavedFrom("love_img/2.png", BackgroundTest.shown(display.findViewById(R.id.img_final)));
		// The display screen shares the file it shows, here the older one.
		assertSharesFile(display, older);

		yes(display);
		// Deleting on the display screen removes only its own file and reopens the list, which now
		// holds one item.
		assertArrayEquals(new File[] { newer }, older.getParentFile().listFiles());
		Sky_Blue_my_creation reopened = Screens.next(display, Sky_Blue_my_creation.class);
		assertEquals(1, ((GridView) reopened.findViewById(R.id.gridView)).getAdapter().getCount());
	}

	@Test
	public void aSaveThatCannotBeWrittenSaysSoAndStaysInTheEditor() throws Exception {
		folder().getParentFile().mkdirs();
		// A plain file at the folder's path leaves the save no way to create the folder.
		assertTrue(folder().createNewFile());
		Sky_Blue_editor editor = BackgroundTest.openEditor(0);
		editor.findViewById(R.id.iv_save).performClick();
		assertNull(shadowOf(editor).getNextStartedActivity());
		assertFalse(editor.isFinishing());
		// The failure still shows a toast, but without the success wording.
		assertFalse(ShadowToast.getTextOfLatestToast().contains("successfully"));
	}
}
