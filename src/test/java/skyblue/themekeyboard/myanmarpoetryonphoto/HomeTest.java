/*
 * Robolectric test that starts the app the way a launcher would and checks that the two home
 * buttons open the category grid and the saved-pictures list.
 */
package skyblue.themekeyboard.myanmarpoetryonphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	/** The launcher that the manifest names, as the device's home screen would start it. */
	static Activity launch() throws Exception {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// The manifest decides which class answers the launcher intent; the test loads that class
		// by name instead of naming it in code.
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
		Class<? extends Activity> screen = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
		return Screens.start(screen, launcher);
	}

	@Test
	public void launcherOpensCategoriesAndCreations() throws Exception {
		Activity home = launch();

		Sky_Blue_BackgroundActivity categories = Screens.tapOpens(home, home.findViewById(R.id.btn_start),
				Sky_Blue_BackgroundActivity.class);
		assertEquals(10, ((GridView) categories.findViewById(R.id.gridView)).getAdapter().getCount());

		// The second tap is on the same home screen, whose next started activity is now the
		// creations screen.
		Sky_Blue_my_creation creations = Screens.tapOpens(home, home.findViewById(R.id.btn_creation),
				Sky_Blue_my_creation.class);
		assertTrue(creations.findViewById(R.id.gridView) instanceof GridView);
	}
}
