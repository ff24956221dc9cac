/*
 * Shows one saved image, picked by the index extra "position" from the "filepath" string array in
 * the starting intent, with share, delete, back and home buttons. Share and delete act on
 * Sky_Blue_my_creation.listFile[pos], so that array must list the same files in the same order as
 * the filepath extra. Back, from the button or the system key, starts the creation list again and
 * finishes. Home only finishes. An interstitial is loaded at start and shown after sharing or
 * after the delete dialog opens, and a banner is loaded too.
 */
package skyblue.themekeyboard.myanmarpoetryonphoto;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Sky_Blue_grid_image_display extends Activity {
ImageView img_final,btn_share,btn_delete,btn_back,btn_home;
InterstitialAd entryInterstitialAd;
/**
 * Index used for both the filepath extra and Sky_Blue_my_creation.listFile.
 */
public static int pos;
Bitmap bmp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sky_blue_save_img);
		
		entryInterstitialAd = new InterstitialAd(this);
    	entryInterstitialAd.setAdUnitId(getString(R.string.interstitial));

    	AdRequest adRequest = new AdRequest.Builder().build();
    	entryInterstitialAd.loadAd(adRequest);
    	
    	AdView banAdView = findViewById(R.id.adView);

    	   AdRequest adRequest1 = new AdRequest.Builder().build();
    	   banAdView.loadAd(adRequest1);
		
		
		img_final=findViewById(R.id.img_final);
		btn_share=findViewById(R.id.btn_share1);
		btn_delete=findViewById(R.id.btn_delete);
		btn_back=findViewById(R.id.btn_back2);
		btn_home=findViewById(R.id.btn_home1);
		
		btn_home.setOnClickListener(new HomeClickListener());
		btn_back.setOnClickListener(new BackButtonListener());	
		
		// Requires extras holding "position" and a "filepath" array long enough for that index.
		// decodeFile returns null for an unreadable file, and the view then shows nothing.
		pos=getIntent().getExtras().getInt("position");
		bmp = BitmapFactory.decodeFile(getIntent().getStringArrayExtra("filepath")[pos]);
		img_final.setImageBitmap(bmp);
		
		
			btn_share.setOnClickListener(new ShareClickListener());
		
		btn_delete.setOnClickListener(new DeleteClickListener());
		
	}

	
	class DeleteClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			AlertDialog.Builder alert = new AlertDialog.Builder(
					Sky_Blue_grid_image_display.this);
			alert.setMessage("Do you want to delete ?");
			alert.setPositiveButton("YES", new YesDeleteClickListener());
			alert.setNegativeButton("NO", new NoDeleteClickListener());

			alert.show();
			
			// The ad is shown as soon as the dialog opens, before the user answers.
			if (entryInterstitialAd.isLoaded()) {
			    entryInterstitialAd.show();
			}
		}
		
		class YesDeleteClickListener implements DialogInterface.OnClickListener {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// The result of delete() is ignored. The list screen is started again and this
				// screen closes, whether or not the file was removed.
				Sky_Blue_my_creation.listFile[pos].delete();
				startActivity(new Intent(Sky_Blue_grid_image_display.this,
						Sky_Blue_my_creation.class));
				finish();
			}
		}
		class NoDeleteClickListener implements DialogInterface.OnClickListener {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}
	}
	
	/**
	 * Replaces the default back behaviour: a new creation-list screen is started instead of
	 * returning to the previous one.
	 */
	@Override
	public void onBackPressed() {
		startActivity(new Intent(this, Sky_Blue_my_creation.class));
		finish();
	}
	
	class HomeClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			finish();
		}
	}
	
	class BackButtonListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			onBackPressed();
		}
	}
	
	class ShareClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			Uri screenshotUri = Uri.fromFile(Sky_Blue_my_creation.listFile[pos]);

			sharingIntent.setType("image/jpeg");
			sharingIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
			startActivity(Intent.createChooser(sharingIntent,
					"Share image using"));
			if (entryInterstitialAd.isLoaded()) {
			    entryInterstitialAd.show();
			}
		}
	}
}
