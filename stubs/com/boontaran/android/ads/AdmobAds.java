package com.boontaran.android.ads;

import android.app.Activity;

/** Stand-in for AdMob's interstitials. */
public class AdmobAds extends FullAds {
	public AdmobAds(Activity activity, String unitId) {
		super(activity);
	}
}
