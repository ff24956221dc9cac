/*
 * Robolectric tests, drawn natively, of the colour dialog opened from the editor's background
 * button and from the text screen. The helpers find views by type, open the newest dialog, press
 * OK, and touch the wheel at a point whose drawn colour is then expected on the background or in
 * the text.
 */
package skyblue.themekeyboard.myanmarpoetryonphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColourTest {

	/**
	 * Searches depth first, testing the view itself before its children; returns the first match,
	 * or null.
	 */
	static <T extends View> T find(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	static AlertDialog openDialog(View button) {
		button.performClick();
		Screens.idle();
		// The cast assumes the newest dialog is the support AlertDialog that the tap opened.
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	static void ok(AlertDialog dialog) {
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.idle();
	}

	/** Touches a circle of the dialog's wheel right of its centre; returns the colour drawn at that point. */
	static int touchWheel(AlertDialog dialog) {
		Sky_Blue_ColorPickerView wheel = find(dialog.getWindow().getDecorView(), Sky_Blue_ColorPickerView.class);
		// The wheel is drawn into a bitmap so the test knows the exact colour under the touch.
		Bitmap drawn = Bitmap.createBitmap(wheel.getWidth(), wheel.getHeight(), Bitmap.Config.ARGB_8888);
		wheel.draw(new Canvas(drawn));
		int y = wheel.getHeight() / 2;
		int x = wheel.getWidth() * 3 / 4;
		// Walks right from three quarters of the width to the first fully opaque pixel; if none
		// comes before the right edge, getPixel throws.
		while (Color.alpha(drawn.getPixel(x, y)) < 255) {
			x++;
		}
		// Three pixels further in keeps the touch off the blended edge, so the colour read back
		// matches the one touched.
		x += 3;
		long now = SystemClock.uptimeMillis();
		// A down and an up at the same point and time make a single tap.
		wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
		return drawn.getPixel(x, y);
	}

	static int backgroundColour(Sky_Blue_editor editor) {
		return ((ColorDrawable) editor.findViewById(R.id.main_frm).getBackground()).getColor();
	}

	@Test
	public void backgroundTakesTheColourTouchedOnTheWheel() throws Exception {
		Sky_Blue_editor editor = BackgroundTest.openEditor(0);
		AlertDialog dialog = openDialog(editor.findViewById(R.id.LL_BgColor));
		int colour = touchWheel(dialog);
		// Ensures the touch landed on a coloured point of the wheel rather than a white one.
		assertNotEquals(Color.WHITE, colour);
		ok(dialog);
		assertEquals(colour, backgroundColour(editor));
	}

	@Test
	public void colourStartsBlackAndTakesATypedHexValue() throws Exception {
		Sky_Blue_editor editor = BackgroundTest.openEditor(0);
		ok(openDialog(editor.findViewById(R.id.LL_BgColor)));
		assertEquals(Color.BLACK, backgroundColour(editor));

		AlertDialog dialog = openDialog(editor.findViewById(R.id.LL_BgColor));
		EditText hex = find(dialog.getWindow().getDecorView(), EditText.class);
		// The field starts with the current colour as eight hex digits, alpha first.
		assertEquals("FF000000", hex.getText().toString());
		hex.setText("FF336699");
		// The unreadable text is typed last, yet the valid value typed before it is the one
		// applied.
		hex.setText("not a colour");
		ok(dialog);
		assertEquals(0xFF336699, backgroundColour(editor));
	}

	@Test
	public void textIsDrawnInThePickedColour() throws Exception {
		Sky_Blue_editor editor = BackgroundTest.openEditor(0);
		Sky_Blue_text_activity text = TextTest.openText(editor);
		Sky_Blue_text_activity.main_txt.setText("HHH");
		AlertDialog dialog = openDialog(text.findViewById(R.id.iv_color));
		int colour = touchWheel(dialog);
		ok(dialog);
		text.findViewById(R.id.iv_done).performClick();

		assertTrue(TextTest.anyPixel(Sky_Blue_text_activity.text_bitmap, 0xffffffff, colour));
	}
}
