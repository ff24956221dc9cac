/*
 * Shows the images of the category picked on the previous screen: category_position from
 * Sky_Blue_BackgroundActivity selects an asset folder, whose file names fill the grid. Tapping an
 * image decodes it into the static bmp_bg, records its index in image_position, and then either
 * returns RESULT_OK when Sky_Blue_editor.chk_bgimg is set or starts Sky_Blue_editor; this screen
 * finishes in both cases. The chosen image reaches the editor only through these statics, never
 * through the Intent.
 */
package skyblue.themekeyboard.myanmarpoetryonphoto;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class Sky_Blue_bg_image extends Activity {

	GridView gv;
	String[] bg_img;
	
	/**
	 * Asset folder names indexed by category_position. The order must match category_names and the
	 * if-chain in onCreate.
	 */
	public static String[] category_folders={"love_img","romantic_img","sad_img","friend_img","bewafa_img","funny_img",
	"valentines_img","judai_img","morning_img","night_img"};
	/**
	 * Index of the last tapped image within bg_img; static so other screens can read it.
	 */
	public static int image_position;
	
	InputStream is;
	/**
	 * Last decoded background; static and shared, so it outlives this activity.
	 */
	public static Bitmap bmp_bg;
	ImageView btn_back;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reuses the category screen's layout, so that layout must contain iv_back and gridView.
		setContentView(R.layout.sky_blue_activity_background);
		
		btn_back=findViewById(R.id.iv_back);
		gv=findViewById(R.id.gridView);
		
		// Each category_position from 0 to 9 lists its own category folder; any other value leaves
		// bg_img null.
		if(Sky_Blue_BackgroundActivity.category_position==0){
			try {
				bg_img=getAssets().list("love_img");
			}  catch (IOException e) {
				e.printStackTrace();
			}
		}else if(Sky_Blue_BackgroundActivity.category_position==1){
			try {
				bg_img=getAssets().list("romantic_img");
			}  catch (IOException e) {
				e.printStackTrace();
			}
		}else if(Sky_Blue_BackgroundActivity.category_position==2){
			try {
				bg_img=getAssets().list("sad_img");
			}  catch (IOException e) {
				e.printStackTrace();
			}
		}else if(Sky_Blue_BackgroundActivity.category_position==3){
			try {
				bg_img=getAssets().list("friend_img");
			}  catch (IOException e) {
				e.printStackTrace();
			}
		}else if(Sky_Blue_BackgroundActivity.category_position==4){
			try {
				bg_img=getAssets().list("bewafa_img");
			}  catch (IOException e) {
				e.printStackTrace();
			}
		}else if(Sky_Blue_BackgroundActivity.category_position==5){
			try {
				bg_img=getAssets().list("funny_img");
			}  catch (IOException e) {
				e.printStackTrace();
			}
		}else if(Sky_Blue_BackgroundActivity.category_position==6){
			try {
				bg_img=getAssets().list("valentines_img");
			}  catch (IOException e) {
				e.printStackTrace();
			}
		}else if(Sky_Blue_BackgroundActivity.category_position==7){
			try {
				bg_img=getAssets().list("judai_img");
			}  catch (IOException e) {
				e.printStackTrace();
			}
		}else if(Sky_Blue_BackgroundActivity.category_position==8){
			try {
				bg_img=getAssets().list("morning_img");
			}  catch (IOException e) {
				e.printStackTrace();
			}
		}else if(Sky_Blue_BackgroundActivity.category_position==9){
			try {
				bg_img=getAssets().list("night_img");
			}  catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		// The adapter receives bg_img as is, null included.
		adpt=new Sky_Blue_single_bg_img_adpt(this, bg_img);
		gv.setAdapter(adpt);
		
		btn_back.setOnClickListener(new BackButtonClickListener());
		gv.setOnItemClickListener(new GridItemClickListener());
		
	}
	Sky_Blue_single_bg_img_adpt adpt;
	class GridItemClickListener implements AdapterView.OnItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Example: with category_position 2 and tapped position 3, the opened path is sad_img/
			// followed by the name in bg_img[3].
			try {
				// The path is rebuilt from category_folders[category_position], which must name the
				// folder listed in onCreate. If open fails, bmp_bg keeps its previous value.
				is=getAssets().open(category_folders[Sky_Blue_BackgroundActivity.category_position]+"/"+bg_img[position]);
				// decodeStream returns null when the data cannot be decoded, so bmp_bg can be set
				// to null here.
				bmp_bg=BitmapFactory.decodeStream(is);
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Recorded even when opening or decoding failed.
			image_position=position;
			// The result Intent carries no extras; the image is available only through bmp_bg and
			// image_position.
			if(Sky_Blue_editor.chk_bgimg){
				setResult(RESULT_OK, new Intent());
			}else{
			startActivity(new Intent(Sky_Blue_bg_image.this, Sky_Blue_editor.class));
			}
			// Runs on both branches, so this grid is removed and back from the editor does not
			// return here.
			finish();
		}
		
	}
	
	class BackButtonClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			// Default back handling finishes without setting a result and, unlike the category
			// screen, shows no ad.
			onBackPressed();
		}
		
	}
}
