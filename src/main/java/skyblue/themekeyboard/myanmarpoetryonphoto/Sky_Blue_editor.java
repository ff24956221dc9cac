/*
 * Composes a picture inside the RelativeLayout rl and saves it as a JPEG. The background is an
 * ImageView showing Sky_Blue_bg_image.bmp_bg, a gallery photo, an asset gradient or a plain color,
 * and sticker views are stacked on top of it. Toolbar listeners either toggle the one horizontal
 * RecyclerView between gradient and sticker adapters built from asset file names, or start other
 * activities whose results onActivityResult applies. Bitmaps move between screens through static
 * fields of Sky_Blue_Util, Sky_Blue_text_activity and Sky_Blue_bg_image, and addStickerView clears
 * the sticker hand-offs once it has used them. mViews keeps stickers in drawing order, and
 * mCurrentView is the one in edit mode.
 */
package skyblue.themekeyboard.myanmarpoetryonphoto;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import builder.Sky_Blue_ColorPickerClickListener;
import builder.Sky_Blue_ColorPickerDialogBuilder;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import photoeditor_stickerview.Sky_Blue_StickerViews;

public class Sky_Blue_editor extends Activity {
	ImageView img;
	public static Bitmap bmp;
	ImageView ll_bgimage;
	RecyclerView.LayoutManager mLayoutManager;
	/**
	 * Stickers added to rl, in the same order as rl's children. addStickerView appends,
	 * onDeleteClick removes, and onTop moves one to the end.
	 */
	public static ArrayList<View> mViews = new ArrayList<View>();
	/**
	 * Shared by the text and quotes screens, so both results reach the same PICK_ADD_TEXT case.
	 */
	protected static final int PICK_ADD_TEXT = 12;
	public static int clr = 0;
	public static File file;
	public static String saveFolder;
	Bitmap bit;
	ImageView back, btn_save;
	ImageView ll_gradient, ll_gallery, ll_bg, ll_text, ll_quotes, ll_sticker;
	protected static final int PICK_BG_IMAGE = 11;
	RelativeLayout rl;

	/**
	 * Set true just before the background activity starts, and reset to false when its
	 * PICK_BG_IMAGE result arrives.
	 */
	public static boolean chk_bgimg = false;

	InterstitialAd entryInterstitialAd;
	TextView temp_txt;

	int screenWidth, screenHeight;
	public static final int RESULT_FROM_GALLERY = 2;
	Uri selectedImageUri;
	
	public static Sky_Blue_StickerViews stickerView;
	public static Bitmap pendingBitmap;

	Sky_Blue_sticker_adapter s_adpt;
	Sky_Blue_gradient_adapter g_adpt;

	String[] gradient_img = null;
	String[] sticker_img;

	protected static final int PICK_TEXT_REQUEST = 444;

	/**
	 * The sticker now in edit mode. It stays null until the first addStickerView, which is why the
	 * listeners check it before use.
	 */
	Sky_Blue_StickerViews mCurrentView;
	ArrayList<Sky_Blue_StickerViews> stickerList = new ArrayList<Sky_Blue_StickerViews>();
	RecyclerView recyclerView;

	public static Bitmap sticker_bitmap, gradient_bitmap;

	/**
	 * Toggles for the shared recyclerView panel: true means the next tap on that button opens it.
	 * Each flips only on its own button.
	 */
	boolean open_gradient = true ,open_sticker = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sky_blue_editor);

		// Loaded once per creation. It is shown only from the save and background-image buttons,
		// and only if loading has finished by then.
		entryInterstitialAd = new InterstitialAd(Sky_Blue_editor.this);
		entryInterstitialAd.setAdUnitId(getString(R.string.interstitial));
		AdRequest adRequest = new AdRequest.Builder().build();
		entryInterstitialAd.loadAd(adRequest);

		// Keeps the display awake for as long as this editor window is showing.
		this.getWindow()
				.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		img = findViewById(R.id.iv_finalimg);

		back = findViewById(R.id.iv_back);

		btn_save = findViewById(R.id.iv_save);
		rl = findViewById(R.id.main_frm);

		ll_bg = findViewById(R.id.LL_BgColor);

		ll_gallery = findViewById(R.id.LL_Gallery);
		ll_gradient = findViewById(R.id.LL_Gradient);
		ll_quotes = findViewById(R.id.LL_Quotes);
		ll_sticker = findViewById(R.id.LL_Sticker);
		ll_text = findViewById(R.id.LL_Text);
		ll_bgimage = findViewById(R.id.LL_Bgimage);

		temp_txt = findViewById(R.id.temp);

		recyclerView = findViewById(R.id.recycler_view);
		recyclerView.setHasFixedSize(true);

		// Horizontal strip that both the gradient adapter and the sticker adapter reuse.
		mLayoutManager = new LinearLayoutManager(Sky_Blue_editor.this,
				LinearLayoutManager.HORIZONTAL, false);
		recyclerView.setLayoutManager(mLayoutManager);

		// The first background is whatever bmp_bg holds when this activity is created.
		img.setImageBitmap(Sky_Blue_bg_image.bmp_bg);

		try {
			// File names under assets/gradient. gradient_image_fill indexes into this array by
			// position. If listing fails, the array stays null.
			gradient_img = getAssets().list("gradient");
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		try {
			// File names under assets/sticker, indexed by sticker_image_fill. If listing fails,
			// this stays null.
			sticker_img = getAssets().list("sticker");
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		// Pixel size of the display. screenHeight is the target size for gallery decoding and for
		// bitmapResize.
		DisplayMetrics metrics = getApplicationContext().getResources()
				.getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;

		// Tapping the background leaves edit mode on the current sticker.
		img.setOnClickListener(new ClearEditListener());
		back.setOnClickListener(new BackClickListener());
		btn_save.setOnClickListener(new SaveClickListener());
		ll_bgimage.setOnClickListener(new BgImageClickListener());
		ll_bg.setOnClickListener(new BgColorClickListener());
		ll_gradient.setOnClickListener(new GradientClickListener());
		ll_gallery.setOnClickListener(new GalleryClickListener());
		ll_sticker.setOnClickListener(new StickerClickListener());
		ll_quotes.setOnClickListener(new QuotesClickListener());
		ll_text.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Hides the strip without resetting open_gradient or open_sticker. For example,
				// with gradients open, the first later tap on the gradient button only flips the
				// flag back to true, and a second tap shows the strip.
				recyclerView.setVisibility(View.GONE);
				startActivityForResult(new Intent(Sky_Blue_editor.this,
						Sky_Blue_text_activity.class), PICK_ADD_TEXT);
			}
		});
	}

	/**
	 * Needs saveFolder set first; SaveClickListener sets it. The name is a millisecond timestamp,
	 * so two saves in the same millisecond share one file. The static file keeps the last path
	 * written. Returns false when the JPEG could not be written.
	 */
	public static boolean SaveImage(Bitmap finalBitmap) {

		// The folder sits under the fixed path /sdcard. mkdirs' result is ignored, so if the
		// folder is missing, the FileOutputStream throws and the method returns false.
		String root = "/sdcard/" + saveFolder;
		File myDir = new File(root);
		myDir.mkdirs();
		String fname = "Image-" + System.currentTimeMillis() + ".jpg";
		file = new File(myDir, fname);
		// Removes a file with the same name so the new JPEG replaces it.
		if (file.exists())
			file.delete();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// JPEG at quality 90. The stream is flushed here and closed by try-with-resources,
			// even when compress reports failure.
			boolean written = finalBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.flush();
			return written;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

	}

	/**
	 * Renders rl, stickers included, through the view's drawing cache. createBitmap turns the
	 * cache into an immutable bitmap that the caller then saves.
	 */
	public Bitmap convertBitmap(RelativeLayout frame) {
		frame.setDrawingCacheEnabled(true);
		frame.buildDrawingCache();
		bit = frame.getDrawingCache();
		bit = Bitmap.createBitmap(frame.getDrawingCache(true));

		return bit;
	}

	class ClearEditListener implements OnClickListener {

		@Override
		public void onClick(View arg0) {
			if (mCurrentView != null)
				mCurrentView.setInEdit(false);
		}

	}

	class BackClickListener implements OnClickListener {

		@Override
		public void onClick(View arg0) {
			onBackPressed();
		}

	}

	class SaveClickListener implements OnClickListener {

		@Override
		public void onClick(View arg0) {

			// Hides the strip and ends edit mode before the capture, so the sticker is not in edit
			// mode in the saved image.
			recyclerView.setVisibility(View.GONE);
			if (mCurrentView != null)
				mCurrentView.setInEdit(false);
			// Must run before SaveImage, which builds its path from saveFolder.
			saveFolder = Sky_Blue_editor.this.getResources().getString(
					R.string.save_Folder);
			bmp = convertBitmap(rl);
			// On failure a toast is shown and the editor stays open, so the work is not lost.
			if (!SaveImage(bmp)) {
				Toast.makeText(getApplicationContext(), "Image could not be saved to SD-Card/" + saveFolder,
						Toast.LENGTH_SHORT).show();
				return;
			}
			Toast.makeText(getApplicationContext(),
					"Image Saved successfully To SD-Card/" + saveFolder,
					Toast.LENGTH_SHORT).show();
			// Opens the saved-image screen and closes this editor, then shows the interstitial if
			// it has loaded.
			startActivity(new Intent(Sky_Blue_editor.this,
					Sky_Blue_save_img.class));

			finish();
			if (entryInterstitialAd.isLoaded()) {
				entryInterstitialAd.show();
			}
		}

	}

	class BgImageClickListener implements OnClickListener {

		@Override
		public void onClick(View arg0) {
			recyclerView.setVisibility(View.GONE);
			chk_bgimg = true;
			// The ad is shown right after the background picker starts, before any result comes
			// back.
			startActivityForResult(new Intent(Sky_Blue_editor.this,
					Sky_Blue_BackgroundActivity.class), PICK_BG_IMAGE);

			if (entryInterstitialAd.isLoaded()) {
				entryInterstitialAd.show();
			}
		}

	}

	class BgColorClickListener implements OnClickListener {

		@Override
		public void onClick(View arg0) {
			recyclerView.setVisibility(View.GONE);
			// Color wheel in flower style with density 12, starting at black. Only the positive
			// button changes the picture.
			Sky_Blue_ColorPickerDialogBuilder
					.with(Sky_Blue_editor.this)
					.setTitle(R.string.color_dialog_title)
					.initialColor(ContextCompat.getColor(Sky_Blue_editor.this, R.color.Black))
					.wheelType(Sky_Blue_ColorPickerView.WHEEL_TYPE.FLOWER)
					.density(12)
					.setOnColorChangedListener(new ColorChangedListener())
					.setOnColorSelectedListener(new ColorSelectedListener())
					.setPositiveButton("ok", new PositiveDialogClickListener())
					.setNegativeButton("cancel",
							new NegativeDialogClickListener())
					.showColorEdit(true)
					.setColorEditTextColor(
							ContextCompat.getColor(Sky_Blue_editor.this,
									android.R.color.holo_blue_bright)).build()
					.show();
		}

		class NegativeDialogClickListener implements
				DialogInterface.OnClickListener {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Do nothing.
			}
		}

		class PositiveDialogClickListener implements
				Sky_Blue_ColorPickerClickListener {

			@Override
			public void onClick(DialogInterface dialog, int selectedColor,
					Integer[] allColors) {

				// Removes the image so the color set on rl's background shows through across the
				// whole frame.
				img.setImageBitmap(null);
				rl.setBackgroundColor(selectedColor);
				if (allColors != null) {
					StringBuilder sb = null;
					for (Integer color : allColors) {
						if (color == null)
							continue;
						if (sb == null)
							sb = new StringBuilder("Color List:");
						sb.append("\r\n#"
								+ Integer.toHexString(color).toUpperCase());
					}

				}
			}
		}

		class ColorSelectedListener implements Sky_Blue_OnColorSelectedListener {

			@Override
			public void onColorSelected(int selectedColor) {
			}
		}

		class ColorChangedListener implements Sky_Blue_OnColorChangedListener {

			@Override
			public void onColorChanged(int newColor) {
				// Logs each intermediate color as hex while the wheel moves. The picture itself
				// changes only on OK.
				Log.d("ColorPicker",
						"onColorChanged: 0x"
								+ Integer.toHexString(newColor));
			}
		}

	}

	class GradientClickListener implements OnClickListener {

		@Override
		public void onClick(View arg0) {
			// Each opening builds a new adapter from gradient_img. Because the strip is shared,
			// opening stickers while gradients show swaps the adapter but leaves open_gradient
			// false, so the next gradient tap hides the strip.
			if(open_gradient){
				open_gradient=false;
				recyclerView.setVisibility(View.VISIBLE);
				g_adpt = new Sky_Blue_gradient_adapter(
						Sky_Blue_editor.this, gradient_img);
				recyclerView.setAdapter(g_adpt);
			}
			else{
				open_gradient=true;
				recyclerView.setVisibility(View.GONE);
			}
		}

	}

	class GalleryClickListener implements OnClickListener {

		@Override
		public void onClick(View arg0) {
			recyclerView.setVisibility(View.GONE);
			// Asks a gallery app for one image from external storage. The result comes back as
			// RESULT_FROM_GALLERY.
			Intent i = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(i, RESULT_FROM_GALLERY);
		}

	}

	class StickerClickListener implements OnClickListener {

		@Override
		public void onClick(View arg0) {
			
			if(open_sticker){
				open_sticker=false;
				recyclerView.setVisibility(View.VISIBLE);
				s_adpt = new Sky_Blue_sticker_adapter(Sky_Blue_editor.this,
						sticker_img);
				recyclerView.setAdapter(s_adpt);
			}
			else{
				open_sticker=true;
				recyclerView.setVisibility(View.GONE);
			}
			
			// Clears the shayari selection on every sticker tap, whether the strip opens or
			// closes.
			Sky_Blue_shayari_list.shayari = null;
		}

	}

	class QuotesClickListener implements OnClickListener {

		@Override
		public void onClick(View arg0) {
			recyclerView.setVisibility(View.GONE);
			startActivityForResult(
					new Intent(Sky_Blue_editor.this,
							Sky_Blue_quotes_grid.class), PICK_ADD_TEXT);
		}

	}

	/**
	 * Position 0 shows the original bmp_bg, although entry 0 is still decoded into
	 * gradient_bitmap.
	 */
	public void gradient_image_fill(int position) {
		InputStream is = null;
		try {
			is = getAssets().open("gradient/" + gradient_img[position]);
			gradient_bitmap = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	
		if(position==0)
		{
			img.setImageBitmap(Sky_Blue_bg_image.bmp_bg);
		}
		else
		img.setImageBitmap(gradient_bitmap);
	}

	public void sticker_image_fill(int position) {
		InputStream is = null;
		try {
			is = getAssets().open("sticker/" + sticker_img[position]);
			// Decodes the chosen sticker and passes it through Sky_Blue_Util.final_bmp.
			// addStickerView consumes that field and resets it to null.
			sticker_bitmap = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		Sky_Blue_Util.final_bmp = sticker_bitmap;
		addStickerView();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		
		super.onActivityResult(requestCode, resultCode, intent);
	    switch(requestCode)
	    {
	    case RESULT_FROM_GALLERY:
	    	 // picker was cancelled, nothing to load
	    	 if (resultCode != RESULT_OK || intent == null) {
	    		 break;
	    	 }
	    	 selectedImageUri = intent.getData();
	    	 Sky_Blue_Util.selectedImageUri = selectedImageUri;
	    	 try {
	    		 // Decodes the picked image, oriented and sized against screenHeight, then copies
	    		 // it into a mutable ARGB_8888 bitmap. If an IOException occurs, final_bitmap
	    		 // keeps its earlier value, which is shown.
	    		 Sky_Blue_Util.final_bitmap = Sky_Blue_AdjustBitmap.getCorrectlyOrientedImage(getApplicationContext(), selectedImageUri,screenHeight);
	    		 Sky_Blue_Util.final_bitmap = Sky_Blue_Util.final_bitmap.copy(Bitmap.Config.ARGB_8888, true);
	    	 } catch (IOException e) {
	    		 e.printStackTrace();
     		}
	    	 img.setImageBitmap(Sky_Blue_Util.final_bitmap);
	    	 break;
	    	 // Reloads bmp_bg whatever the result code is, so a new background set by the picker
	    	 // activity is applied.
	    	 case PICK_BG_IMAGE:
	    		 img.setImageBitmap(Sky_Blue_bg_image.bmp_bg);
	    		 chk_bgimg = false;
	    		 break;
	    	 case PICK_ADD_TEXT:
	    		// Adds a sticker only when the text screen returned OK and main_txt is not blank.
	    		// Spaces alone do not count.
	    		if(resultCode == RESULT_OK && !Sky_Blue_text_activity.main_txt.getText().toString().trim().isEmpty())
	    		{
	    		addStickerView();
	    		}
	    		 break;
	    
	    }
	}

	// Scales the background bitmap to fit a square of screen height, keeping its aspect ratio
	public Bitmap bitmapResize() {
		// Target box is screenHeight by screenHeight. For example, with screenHeight 1920, a
		// 1000x500 image takes the wide branch: width 1920, height 1920*500/1000 = 960. A 500x1000
		// image gives 960x1920. Integer division truncates.
		int layoutwidth = screenHeight, layoutheight = screenHeight;
		int up_width = 0, up_height = 0, temp = 0;
		int imagewidth = Sky_Blue_bg_image.bmp_bg.getWidth();
		int imageheight = Sky_Blue_bg_image.bmp_bg.getHeight();
		if (imagewidth >= imageheight) {

			temp = layoutwidth;

			up_width = layoutwidth;

			up_height = (up_width * imageheight) / imagewidth;

			if (up_height > layoutheight) {

				up_width = (temp * up_width) / up_height;

				up_height = layoutheight;

			}

		} else {

			temp = layoutheight;

			up_height = layoutheight;

			up_width = (up_height * imagewidth) / imageheight;

			if (up_width > layoutwidth) {

				up_height = (temp * up_height) / up_width;

				up_width = layoutwidth;

			}

		}

		return Bitmap.createScaledBitmap(Sky_Blue_bg_image.bmp_bg, up_width,
				up_height, true);

	}
	
	private void addStickerView() {
		// Each call creates one new sticker. Its bitmap comes from final_bmp (a sticker) or from
		// text_bitmap (text).
		final Sky_Blue_StickerViews stickerView = new Sky_Blue_StickerViews(this);
		if(Sky_Blue_Util.final_bmp != null){
			stickerView.setImageBitmap(Sky_Blue_Util.final_bmp);
			Sky_Blue_Util.final_bmp = null;
		}
		if(Sky_Blue_text_activity.text_ready)
		{
			// Set after final_bmp, so if both are pending, the text bitmap wins. Clearing
			// text_ready stops the same text being added again.
			stickerView.setImageBitmap(Sky_Blue_text_activity.text_bitmap);
			Sky_Blue_text_activity.text_ready = false;
		}
		
		stickerView.setOperationListener(new Sky_Blue_StickerViews.OperationListener() {

			@Override
			public void onDeleteClick() {
				mViews.remove(stickerView);
				rl.removeView(stickerView);
			}

			@Override	
			public void onEdit(Sky_Blue_StickerViews stickerView) {
				// mCurrentView is not null here, because setCurrentEdit set it when this sticker
				// was added.
				mCurrentView.setInEdit(false);
				mCurrentView = stickerView;
				mCurrentView.setInEdit(true);
			}

			@Override
			public void onTop(Sky_Blue_StickerViews stickerView) {
				// Moves the sticker to the end of mViews and of the children of rl, so it is drawn
				// on top. A sticker already last is left alone.
				int position = mViews.indexOf(stickerView);
				if (position == mViews.size() - 1) {
					return;
				}
				Sky_Blue_StickerViews stickerTemp = (Sky_Blue_StickerViews) mViews.remove(position);
				mViews.add(mViews.size(), stickerTemp);
				stickerTemp.bringToFront();
			}
		});

		// Every sticker spans the whole of rl. Stacking follows child order, which onTop changes
		// with bringToFront.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		rl.addView(stickerView, lp);
		mViews.add(stickerView);
		setCurrentEdit(stickerView);
		
		// Records each added sticker in stickerList. Entries stay there after a delete.
		stickerList.add(mCurrentView);
	}

	/**
	 * Keeps at most one sticker in edit mode: the previous one is switched off before the new one
	 * is switched on.
	 */
	private void setCurrentEdit(Sky_Blue_StickerViews stickerView) {
		if (mCurrentView != null) {
			mCurrentView.setInEdit(false);
		}
		mCurrentView = stickerView;
		stickerView.setInEdit(true);
	}

}
