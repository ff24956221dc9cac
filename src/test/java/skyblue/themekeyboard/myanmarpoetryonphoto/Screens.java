/*
 * Test helper that links Robolectric activities into a chain of screens. Every step idles the main
 * looper so posted work has run before the test looks. The static requestCodes map links each
 * child to the request code it was started with, until returnTo uses that code.
 */
package skyblue.themekeyboard.myanmarpoetryonphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/**
 * Runs the screens as the app joins them: the activity that a screen starts is built from the very intent it
 * sent, and a result goes back to the screen that asked for it.
 */
final class Screens {

	static <T extends Activity> T start(Class<T> screen, Intent intent) {
		// setup takes the activity through creation until it is resumed and visible.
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

	/** The request code that each screen was started with; -1 for no result. */
	static final Map<Activity, Integer> requestCodes = new HashMap<Activity, Integer>();

	static <T extends Activity> T next(Activity from, Class<T> screen) {
		// Each start is queued both plainly and for a result; taking it from both queues keeps
		// later checks of either queue on newer starts only.
		shadowOf(from).getNextStartedActivity();
		ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
		// Fails unless the tap started the expected class.
		assertEquals(screen.getName(), started.intent.getComponent().getClassName());
		T activity = start(screen, started.intent);
		requestCodes.put(activity, started.requestCode);
		return activity;
	}

	/** Hands the finished screen's result to the screen that started it for a result. */
	static void returnTo(Activity parent, Activity child) {
		assertTrue(child.isFinishing());
		// Removing the entry keeps the static map from holding finished screens; a child not
		// opened through next has no entry, and unboxing its null code throws.
		int requestCode = requestCodes.remove(child);
		// -1 marks a plain start, which has no parent waiting for a result.
		assertTrue(requestCode >= 0);
		shadowOf(parent).callOnActivityResult(requestCode, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
