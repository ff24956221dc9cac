package com.google.android.gms.ads;

/**
 * Stand-in for the advert service's request: it carries nothing, since no advert is ever loaded here.
 */
public class AdRequest {

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
