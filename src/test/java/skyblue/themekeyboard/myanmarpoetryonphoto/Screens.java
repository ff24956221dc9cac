package skyblue.themekeyboard.myanmarpoetryonphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/**
 * Runs the screens as the app joins them: the activity that a screen starts is built from the very intent it
 * sent, and a result goes back to the screen that asked for it.
 */
final class Screens {

	static <T extends Activity> T start(Class<T> screen, Intent intent) {
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		idle();
		return activity;
	}

	/** Taps a view and opens the screen that the tap started. */
	static <T extends Activity> T tapOpens(Activity from, View view, Class<T> screen) {
		view.performClick();
		idle();
		return next(from, screen);
	}

	static <T extends Activity> T next(Activity from, Class<T> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return start(screen, intent);
	}

	/** Hands the finished screen's result to the screen that started it for a result. */
	static void returnTo(Activity parent, Activity child) {
		assertTrue(child.isFinishing());
		ShadowActivity.IntentForResult request = shadowOf(parent).getNextStartedActivityForResult();
		assertEquals(child.getClass().getName(), request.intent.getComponent().getClassName());
		shadowOf(parent).receiveResult(request.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
