/*
 * Shows the category picker: a grid whose cells come from the shayri_type asset listing paired
 * with the fixed category_names labels, plus a banner ad and a preloaded interstitial. Tapping a
 * cell stores its index in the static category_position, starts Sky_Blue_bg_image, which reads
 * that static instead of an Intent extra, and finishes this screen. Back, from the button or the
 * system, finishes the screen and then shows the interstitial if it has loaded.
 */
package skyblue.themekeyboard.myanmarpoetryonphoto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.io.InputStream;

public class Sky_Blue_BackgroundActivity extends Activity {
	GridView gv;
	String[] bg_img;
	/**
	 * Category labels. Their order must match Sky_Blue_bg_image.category_folders and its
	 * category_position branches, because category_position indexes both.
	 */
	public static String[] category_names={"Love","Romantic","Sad","Friend","Bewafa","Funny","Valentines's","Judai","Morning","Night"};
	Context cnt;
	InputStream is;
	/**
	 * Static so Sky_Blue_bg_image can read it; it must be written before that activity starts, and
	 * it keeps its last value across launches.
	 */
	public static int category_position;
	ImageView btn_back;
	InterstitialAd entryInterstitialAd;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sky_blue_activity_background);
		
		// The interstitial is requested at creation so it has time to load before onBackPressed
		// checks it.
		entryInterstitialAd = new InterstitialAd(this);
		entryInterstitialAd.setAdUnitId(getString(R.string.interstitial));
		AdRequest adt1=new AdRequest.Builder().build();
		entryInterstitialAd.loadAd(adt1);
		
		
		AdView adView = this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
		btn_back=findViewById(R.id.iv_back);
		gv=findViewById(R.id.gridView);
		try {
			// If listing fails, bg_img stays null and goes to the adapter as is.
			bg_img=getAssets().list("shayri_type");
		}  catch (IOException e) {
			e.printStackTrace();
		} 
		
		adpt=new Sky_Blue_GridViewAdapter(this, bg_img, category_names);
		gv.setAdapter(adpt);
		
		btn_back.setOnClickListener(new BackButtonClickListener());
		gv.setOnItemClickListener(new GridItemClickListener());
		
	}
	Sky_Blue_GridViewAdapter adpt;
	
	class BackButtonClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			onBackPressed();
		}
		
	}
	
	class GridItemClickListener implements AdapterView.OnItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			category_position=position;
			startActivity(new Intent(Sky_Blue_BackgroundActivity.this, Sky_Blue_bg_image.class));
			// Finishing here means backing out of the image grid does not return to this picker.
			finish();
		}
		
	}
	
	@Override
	public void onBackPressed() {
		// The superclass call finishes the activity first; the interstitial is shown only if its
		// load has already completed, otherwise nothing is shown.
		super.onBackPressed();
		if (entryInterstitialAd.isLoaded()) {
	        entryInterstitialAd.show();
	    }
	}
}
