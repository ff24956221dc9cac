/*
 * Robolectric test of turning a quote into a sticker. It goes from the editor through the quote
 * categories and a line list to the text screen, then hands each result back up the chain until
 * the editor holds a new child view.
 */
package skyblue.themekeyboard.myanmarpoetryonphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import photoeditor_stickerview.Sky_Blue_StickerViews;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuotesTest {

	/**
	 * Asserts the list holds exactly the expected lines, in order, and returns the list for
	 * tapping.
	 */
	static ListView lines(Sky_Blue_shayari_list list, String... expected) {
		ListView view = list.findViewById(R.id.shayri_lst);
		assertEquals(expected.length, view.getAdapter().getCount());
		for (int i = 0; i < expected.length; i++) {
			assertEquals(expected[i], view.getAdapter().getItem(i));
		}
		return view;
	}

	@Test
	public void pickedLineBecomesASticker() throws Exception {
		Sky_Blue_editor editor = BackgroundTest.openEditor(0);
		RelativeLayout frame = editor.findViewById(R.id.main_frm);
		Sky_Blue_quotes_grid grid = Screens.tapOpens(editor, editor.findViewById(R.id.LL_Quotes),
				Sky_Blue_quotes_grid.class);

		BackgroundTest.tapItem(grid, 0);
		Sky_Blue_shayari_list love = Screens.next(grid, Sky_Blue_shayari_list.class);
		lines(love, "Love line one", "Love line two", "Love line three");
		// Back from the list cancels, so the category grid must stay open for another choice.
		love.findViewById(R.id.iv_back2).performClick();
		Screens.returnTo(grid, love);
		assertFalse(grid.isFinishing());

		BackgroundTest.tapItem(grid, 3);
		Sky_Blue_shayari_list friend = Screens.next(grid, Sky_Blue_shayari_list.class);
		ListView view = lines(friend, "Friend line one", "Friend line two", "Friend line three");
		view.performItemClick(view.getAdapter().getView(1, null, view), 1, 1);
		Sky_Blue_text_activity text = Screens.next(friend, Sky_Blue_text_activity.class);
		assertEquals("Friend line two", Sky_Blue_text_activity.main_txt.getText().toString());
		// The picked line is loaded into the text field, which is disabled so it cannot be edited.
		assertFalse(Sky_Blue_text_activity.main_txt.isEnabled());

		text.findViewById(R.id.iv_done).performClick();
		Screens.returnTo(friend, text);
		// Each screen returns to the one that started it: text screen to line list, list to
		// categories, categories to editor.
		Screens.returnTo(grid, friend);
		Screens.returnTo(editor, grid);
		// The frame had one child before the pick; the second child is the new sticker view.
		assertEquals(2, frame.getChildCount());
		assertTrue(TextTest.anyPixel(BackgroundTest.shown((Sky_Blue_StickerViews) frame.getChildAt(1)), 0xff000000, 0xff000000));
	}

	@Test
	public void backFromTheCategoriesAddsNothing() throws Exception {
		// main_txt is static; clearing it keeps a line from an earlier test out of this one.
		Sky_Blue_text_activity.main_txt = null;
		Sky_Blue_editor editor = BackgroundTest.openEditor(0);
		Sky_Blue_quotes_grid grid = Screens.tapOpens(editor, editor.findViewById(R.id.LL_Quotes),
				Sky_Blue_quotes_grid.class);
		grid.findViewById(R.id.iv_back).performClick();
		Screens.returnTo(editor, grid);
		assertEquals(1, ((ViewGroup) editor.findViewById(R.id.main_frm)).getChildCount());
	}
}
