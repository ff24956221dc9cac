package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the advert service's banner: a View that a layout can hold and that never loads an advert.
 */
public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Does nothing, unlike the library's banner, which requests and shows an advert.
	 */
	public void loadAd(AdRequest request) {
	}
}
