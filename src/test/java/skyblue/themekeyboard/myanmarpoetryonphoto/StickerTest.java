/*
 * Drives the editor's sticker layer through Robolectric: it opens the editor, adds two stickers
 * from the sticker panel, then sends synthetic gestures to main_frm and checks where each sticker
 * lands. tapPanel, touch and rect are shared helpers, and rect measures a sticker by its image
 * matrix, so every check follows what the view actually drew. The sticker panel must be opened
 * with LL_Sticker before tapPanel runs, since tapPanel asserts the panel is visible.
 * Sky_Blue_editor.mViews is static state that the test reads to learn which sticker is selected.
 */
package skyblue.themekeyboard.myanmarpoetryonphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.RectF;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import photoeditor_stickerview.Sky_Blue_StickerViews;

@RunWith(RobolectricTestRunner.class)
public class StickerTest {

	/** Taps the panel's item at position, as a finger on the recycler view would. */
	static void tapPanel(Sky_Blue_editor editor, int position) {
		RecyclerView panel = editor.findViewById(R.id.recycler_view);
		assertEquals(View.VISIBLE, panel.getVisibility());
		// findViewHolderForAdapterPosition gives null for an item that is not laid out, so a
		// position beyond the visible items fails here with a NullPointerException.
		panel.findViewHolderForAdapterPosition(position).itemView.performClick();
		Screens.idle();
	}

	/** A finger down at the first point, moved through the others, and up, dispatched by main_frm. */
	static void touch(View frame, float... points) {
		// points must hold x,y pairs, at least one pair; every event reuses one time stamp.
		long now = SystemClock.uptimeMillis();
		for (int i = 0; i < points.length; i += 2) {
			// The first pair goes down and the rest move; the up event repeats the last pair, so
			// touch(frame, x, y) is a plain tap.
			int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
			frame.dispatchTouchEvent(MotionEvent.obtain(now, now, action, points[i], points[i + 1], 0));
		}
		frame.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP,
				points[points.length - 2], points[points.length - 1], 0));
		Screens.idle();
	}

	static RectF rect(Sky_Blue_StickerViews sticker) {
		// The drawable's own bounds are mapped through the image matrix, so the rectangle follows
		// every move and scale the view applied.
		RectF rect = new RectF(0, 0, sticker.getDrawable().getIntrinsicWidth(), sticker.getDrawable().getIntrinsicHeight());
		sticker.getImageMatrix().mapRect(rect);
		return rect;
	}

	@Test
	public void stickersAreAddedMovedResizedSelectedAndDeleted() throws Exception {
		// mViews outlives a single test in the same run; clearing it keeps the final size check
		// counting only these stickers.
		Sky_Blue_editor.mViews.clear();
		Sky_Blue_editor editor = BackgroundTest.openEditor(0);
		RelativeLayout frame = editor.findViewById(R.id.main_frm);
		editor.findViewById(R.id.LL_Sticker).performClick();
		Screens.idle();
		tapPanel(editor, 0);
		tapPanel(editor, 1);
		// The frame starts with one child, and each panel tap appends a sticker, so children 1 and
		// 2 are the first and second stickers.
		assertEquals(3, frame.getChildCount());
		Sky_Blue_StickerViews first = (Sky_Blue_StickerViews) frame.getChildAt(1);
		Sky_Blue_StickerViews second = (Sky_Blue_StickerViews) frame.getChildAt(2);
		assertTrue(BackgroundTest.shown(first).sameAs(BackgroundTest.asset("sticker/1.png")));
		assertTrue(BackgroundTest.shown(second).sameAs(BackgroundTest.asset("sticker/2.png")));

		// The second lies on top of the first: dragging from their centre moves it alone.
		RectF start = rect(second);
		// Two moves of 60 and then 150 in x should shift the sticker's left edge by exactly 150,
		// within half a pixel.
		touch(frame, start.centerX(), start.centerY(), start.centerX() + 60, start.centerY(), start.centerX() + 150, start.centerY());
		assertEquals(start.left + 150, rect(second).left, 0.5f);
		assertEquals(start, rect(first));

		// A touch on the first, outside the second, selects it and brings it to the top of mViews.
		touch(frame, start.left + 20, start.centerY());
		assertSame(first, Sky_Blue_editor.mViews.get(Sky_Blue_editor.mViews.size() - 1));
		// The second left edit mode: a touch beside its delete mark deletes nothing (it reaches the background,
		// which takes edit mode from every sticker).
		RectF moved = rect(second);
		// This point lies five pixels up and left of the second's top-left corner, where its
		// delete mark sits while it is selected.
		touch(frame, moved.left - 5, moved.top - 5);
		assertEquals(3, frame.getChildCount());

		// Selected again, the first's resize handle, dragged away from its centre, makes it bigger about that centre.
		touch(frame, start.left + 20, start.centerY());
		// Dragging the bottom-right corner by a quarter of the size scales about the centre: a
		// 200-wide sticker's corner moves from 100 to 150 from the centre, so it becomes 300 wide,
		// 1.5 times.
		touch(frame, start.right, start.bottom, start.right + start.width() / 4, start.bottom + start.height() / 4);
		assertEquals(start.width() * 1.5f, rect(first).width(), 1f);
		assertEquals(start.centerX(), rect(first).centerX(), 1f);

		// Selected again, beside the first that now lies on top, the second is deleted by its mark.
		touch(frame, rect(first).right + 5, moved.centerY());
		touch(frame, moved.left, moved.top);
		assertEquals(2, frame.getChildCount());
		assertSame(first, frame.getChildAt(1));
		assertNotSame(second, Sky_Blue_editor.mViews.get(0));
		assertEquals(1, Sky_Blue_editor.mViews.size());
	}
}
