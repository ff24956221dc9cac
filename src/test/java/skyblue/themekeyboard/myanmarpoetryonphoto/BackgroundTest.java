/*
 * Robolectric tests for choosing a background: the category grid, the picture grid, the editor
 * they lead to, and replacing the editor's background from inside it. Its helpers load assets,
 * read the bitmap an ImageView shows, compare colours byte by byte, tap grid cells and walk from
 * the launcher to the editor. The other test classes reuse these helpers.
 */
package skyblue.themekeyboard.myanmarpoetryonphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {

	static Bitmap asset(String path) throws Exception {
		return BitmapFactory.decodeStream(RuntimeEnvironment.getApplication().getAssets().open(path));
	}

	static Bitmap shown(ImageView view) {
		// Works only on views showing a BitmapDrawable; any other drawable fails the cast.
		return ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	/** Within what a JPEG keeps of a colour. */
	static void assertNear(int expected, int actual) {
		// Checks the blue, green, red and alpha bytes in turn, each within 24. For expected
		// 0xFFFF0000 and actual 0xFFF01008, alpha is 255 and 255, red 255 and 240, green 0 and 16,
		// and blue 0 and 8, so all pass.
		for (int shift = 0; shift < 32; shift += 8) {
			assertEquals(Integer.toHexString(actual), (expected >> shift) & 0xff, (actual >> shift) & 0xff, 24);
		}
	}

	static void tapItem(Activity screen, int position) {
		GridView grid = screen.findViewById(R.id.gridView);
		// The cell is built through the adapter so the click carries a real view; the id passed is
		// simply the position.
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
		Screens.idle();
	}

	/** Start, a category, its second picture: the editor opens on that picture. */
	static Sky_Blue_editor openEditor(int category) throws Exception {
		// The flag is static and outlives a test, so it is cleared here in case an earlier test
		// left it set.
		Sky_Blue_editor.chk_bgimg = false;
		Activity home = HomeTest.launch();
		Sky_Blue_BackgroundActivity categories = Screens.tapOpens(home, home.findViewById(R.id.btn_start),
				Sky_Blue_BackgroundActivity.class);
		tapItem(categories, category);
		Sky_Blue_bg_image pictures = Screens.next(categories, Sky_Blue_bg_image.class);
		// Position 1 is the second picture, whose asset is named 2.png, as
		// pickedPictureOpensTheEditor checks.
		tapItem(pictures, 1);
		return Screens.next(pictures, Sky_Blue_editor.class);
	}

	@Test
	public void categoryGridIsLabelledInOrder() throws Exception {
		Sky_Blue_BackgroundActivity categories = Screens.start(Sky_Blue_BackgroundActivity.class, null);
		GridView grid = categories.findViewById(R.id.gridView);
		assertEquals(10, grid.getAdapter().getCount());
		for (int i = 0; i < 10; i++) {
			android.view.View cell = grid.getAdapter().getView(i, null, grid);
			assertEquals(Sky_Blue_BackgroundActivity.category_names[i], ((TextView) cell.findViewById(R.id.grid_label)).getText());
			// A folder named sad_img at index 2 would give the expected icon
			// shayri_type/03_sad.png.
			String name = Sky_Blue_bg_image.category_folders[i].replace("_img", "");
			assertTrue(shown(cell.findViewById(R.id.grid_image))
					.sameAs(asset("shayri_type/" + String.format("%02d_%s.png", i + 1, name))));
		}
		categories.findViewById(R.id.iv_back).performClick();
		assertTrue(categories.isFinishing());
	}

	@Test
	public void pickedPictureOpensTheEditor() throws Exception {
		Sky_Blue_editor editor = openEditor(2);
		assertTrue(shown(editor.findViewById(R.id.iv_finalimg)).sameAs(asset("sad_img/2.png")));
	}

	@Test
	public void editorBackgroundIsReplacedByAnotherPicture() throws Exception {
		Sky_Blue_editor editor = openEditor(0);
		Sky_Blue_BackgroundActivity categories = Screens.tapOpens(editor, editor.findViewById(R.id.LL_Bgimage),
				Sky_Blue_BackgroundActivity.class);
		assertTrue(Sky_Blue_editor.chk_bgimg);
		tapItem(categories, 9);
		Sky_Blue_bg_image pictures = Screens.next(categories, Sky_Blue_bg_image.class);
		tapItem(pictures, 0);
		// A picture picked while the background is being changed closes the picture screen and
		// starts nothing new, so the result travels back to the editor through the category
		// screen.
		assertTrue(pictures.isFinishing());
		assertNull(shadowOf(pictures).getNextStartedActivity());

		Screens.returnTo(editor, categories);
		assertTrue(shown(editor.findViewById(R.id.iv_finalimg)).sameAs(asset("night_img/1.png")));
		assertFalse(Sky_Blue_editor.chk_bgimg);
	}
}
