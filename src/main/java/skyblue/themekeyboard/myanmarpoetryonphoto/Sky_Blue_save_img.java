/*
 * Shows the bitmap held in Sky_Blue_editor's static bmp and acts on the file in its static file.
 * Share sends that file as a JPEG stream through a chooser. Delete asks first, then removes the
 * file and closes. Back and home run the same listener, which only finishes this screen.
 */
package skyblue.themekeyboard.myanmarpoetryonphoto;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

/**
 * Shows the picture the editor has just saved (Sky_Blue_editor.bmp, written to Sky_Blue_editor.file), with share,
 * delete, back and home. The editor has finished, so leaving returns to the home screen.
 */
public class Sky_Blue_save_img extends Activity {
	ImageView img_final;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sky_blue_save_img);

		img_final = findViewById(R.id.img_final);
		// Shows the same Bitmap object the editor kept, not a fresh decode of the file, so bmp
		// must already be set when this screen is created.
		img_final.setImageBitmap(Sky_Blue_editor.bmp);

		findViewById(R.id.btn_share1).setOnClickListener(new ShareClickListener());
		findViewById(R.id.btn_delete).setOnClickListener(new DeleteClickListener());
		findViewById(R.id.btn_back2).setOnClickListener(new LeaveClickListener());
		findViewById(R.id.btn_home1).setOnClickListener(new LeaveClickListener());
	}

	class LeaveClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			finish();
		}
	}

	class ShareClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("image/jpeg");
			// Uri.fromFile gives a file: URI for the saved path; the chooser lets the user pick
			// which app receives it.
			sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(Sky_Blue_editor.file));
			startActivity(Intent.createChooser(sharingIntent, "Share image using"));
		}
	}

	class DeleteClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			new AlertDialog.Builder(Sky_Blue_save_img.this)
					.setMessage("Do you want to delete ?")
					.setPositiveButton("YES", new YesDeleteClickListener())
					.setNegativeButton("NO", null)
					.show();
		}
	}

	class YesDeleteClickListener implements DialogInterface.OnClickListener {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			Sky_Blue_editor.file.delete();
			finish();
		}
	}
}
