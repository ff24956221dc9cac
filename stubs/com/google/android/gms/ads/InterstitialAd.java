package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the advert service's full-screen advert: it never loads one, so isLoaded() is false and show() is never reached.
 */
public class InterstitialAd {
	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
	}

	public boolean isLoaded() {
		// Always false, unlike the library, which reports true once an advert has loaded.
		return false;
	}

	public void show() {
	}
}
