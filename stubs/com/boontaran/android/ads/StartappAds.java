package com.boontaran.android.ads;

import android.app.Activity;

/** Stand-in for StartApp's ads. */
public class StartappAds extends FullAds {
	public StartappAds(Activity activity, String appId) {
		super(activity);
	}
}
