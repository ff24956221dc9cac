/*
 * Entry screen that wires two buttons to start the background-picking screen and the
 * saved-creations screen. It holds no state.
 */
package skyblue.themekeyboard.myanmarpoetryonphoto;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The launcher: Start picks a background, My Creation lists the saved pictures.
 */
public class Sky_Blue_MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sky_blue_activity_main);

		// Both listeners are inner classes so that they can use this activity as the Intent
		// context.
		findViewById(R.id.btn_start).setOnClickListener(new StartClickListener());
		findViewById(R.id.btn_creation).setOnClickListener(new CreationClickListener());
	}

	class StartClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			startActivity(new Intent(Sky_Blue_MainActivity.this, Sky_Blue_BackgroundActivity.class));
		}
	}

	class CreationClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			startActivity(new Intent(Sky_Blue_MainActivity.this, Sky_Blue_my_creation.class));
		}
	}
}
