/*
 * Tests the text screen opened from the editor: typing on the in-app keyboard held in viewFlipper,
 * picking a font and a shadow radius, then returning so that non-blank text becomes a sticker.
 * Results are read from Sky_Blue_text_activity's static fields (main_txt, font_position,
 * shadow_radius, text_bitmap). Native graphics mode gives the bitmaps real pixels, which anyPixel
 * and the wrap check rely on.
 */
package skyblue.themekeyboard.myanmarpoetryonphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.ViewFlipper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import photoeditor_stickerview.Sky_Blue_StickerViews;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextTest {

	/**
	 * Walks the view tree depth first and clicks every Button whose text equals label; a missing
	 * label clicks nothing and does not fail.
	 */
	static void press(View keyboard, String label) {
		if (keyboard instanceof Button && label.equals(((Button) keyboard).getText().toString())) {
			keyboard.performClick();
		} else if (keyboard instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) keyboard).getChildCount(); i++) {
				press(((ViewGroup) keyboard).getChildAt(i), label);
			}
		}
	}

	/** Whether some pixel, masked, has the value: an opaque one, or one of a colour. */
	static boolean anyPixel(Bitmap bitmap, int mask, int value) {
		// For example, mask and value both 0xff000000 ask whether any pixel is fully opaque.
		int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
		bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
		for (int pixel : pixels) {
			if ((pixel & mask) == value) {
				return true;
			}
		}
		return false;
	}

	static Sky_Blue_text_activity openText(Sky_Blue_editor editor) {
		return Screens.tapOpens(editor, editor.findViewById(R.id.LL_Text), Sky_Blue_text_activity.class);
	}

	@Test
	public void typedTextWithFontAndShadowBecomesASticker() throws Exception {
		Sky_Blue_editor editor = BackgroundTest.openEditor(0);
		RelativeLayout frame = editor.findViewById(R.id.main_frm);
		Sky_Blue_text_activity text = openText(editor);
		ViewFlipper flipper = text.findViewById(R.id.viewFlipper);
		text.findViewById(R.id.iv_keyboard).performClick();
		text.findViewById(R.id.iv_keyboard).performClick();
		// Two taps on iv_keyboard must still leave one keyboard child, and it must be shown.
		assertEquals(1, flipper.getChildCount());
		assertEquals(View.VISIBLE, flipper.getVisibility());

		press(flipper, "ب");
		press(flipper, "پ");
		// Delete removes the last typed letter, leaving only the first.
		press(flipper, "Delete");
		assertEquals("ب", Sky_Blue_text_activity.main_txt.getText().toString());
		// Fifty 'i' characters make one long line that must wrap.
		Sky_Blue_text_activity.main_txt.append(new String(new char[50]).replace('\0', 'i'));

		RecyclerView fonts = text.findViewById(R.id.recycler_viewstyle);
		fonts.findViewHolderForAdapterPosition(1).itemView.performClick();
		assertEquals(1, Sky_Blue_text_activity.font_position);
		AlertDialog shadow = ColourTest.openDialog(text.findViewById(R.id.iv_color2));
		ColourTest.find(shadow.getWindow().getDecorView(), SeekBar.class).setProgress(8);
		ColourTest.ok(shadow);
		// The seek bar's progress of 8 becomes the shadow radius only after OK is pressed.
		assertEquals(8, Sky_Blue_text_activity.shadow_radius);

		text.findViewById(R.id.iv_done).performClick();
		Screens.returnTo(editor, text);
		assertEquals(2, frame.getChildCount());
		Bitmap sticker = BackgroundTest.shown((Sky_Blue_StickerViews) frame.getChildAt(1));
		// The sticker shows the very bitmap object the text screen built.
		assertSame(Sky_Blue_text_activity.text_bitmap, sticker);
		assertTrue(anyPixel(sticker, 0xff000000, 0xff000000));
		Paint paint = new Paint();
		paint.setTextSize(60);
		// Line spacing at text size 60 serves as a yardstick: a bitmap taller than one and a half
		// lines holds at least two lines.
		assertTrue("the monospaced line wraps", sticker.getHeight() > 1.5f * paint.getFontSpacing());
	}

	@Test
	public void blankTextAddsNoSticker() throws Exception {
		Sky_Blue_editor editor = BackgroundTest.openEditor(0);
		Sky_Blue_text_activity text = openText(editor);
		text.findViewById(R.id.iv_keyboard).performClick();
		// Text of only a space counts as blank and adds no sticker.
		press(text.findViewById(R.id.viewFlipper), "Space");
		text.findViewById(R.id.iv_done).performClick();
		Screens.returnTo(editor, text);
		assertEquals(1, ((ViewGroup) editor.findViewById(R.id.main_frm)).getChildCount());
	}

	@Test
	public void backHidesTheKeyboardThenLeavesWithoutASticker() throws Exception {
		Sky_Blue_editor editor = BackgroundTest.openEditor(0);
		Sky_Blue_text_activity text = openText(editor);
		text.findViewById(R.id.iv_keyboard).performClick();
		press(text.findViewById(R.id.viewFlipper), "ب");
		text.findViewById(R.id.iv_back).performClick();
		// The first back only hides the keyboard; the second one leaves the screen.
		assertEquals(View.GONE, text.findViewById(R.id.viewFlipper).getVisibility());
		text.findViewById(R.id.iv_back).performClick();
		Screens.returnTo(editor, text);
		assertEquals(1, ((ViewGroup) editor.findViewById(R.id.main_frm)).getChildCount());
	}
}
