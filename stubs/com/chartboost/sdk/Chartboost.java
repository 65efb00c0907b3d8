package com.chartboost.sdk;

import android.app.Activity;
import android.app.AlertDialog;

/** Stand-in for the Chartboost SDK: a video caches in 1 s, then plays for 3 s as a dialog. */
public final class Chartboost {
	private static Activity activity;
	private static ChartboostDelegate delegate;
	private static AlertDialog video;

	public static void startWithAppId(Activity activity, String appId, String appSignature) {
		Chartboost.activity = activity;
	}

	public static void onCreate(Activity activity) {
	}

	public static void onStart(Activity activity) {
	}

	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}

	public static void onStop(Activity activity) {
	}

	public static void onDestroy(Activity activity) {
		Chartboost.activity = null;
	}

	/**
	 * Ignored here, whereas the SDK caches a new ad after each one shown.
	 */
	public static void setAutoCacheAds(boolean autoCacheAds) {
	}

	public static void setDelegate(ChartboostDelegate delegate) {
		Chartboost.delegate = delegate;
	}

	public static void cacheRewardedVideo(String location) {
		// Always succeeds after 1 s here; unlike the SDK, didFailToLoadRewardedVideo is never
		// called.
		activity.getWindow().getDecorView().postDelayed(() -> delegate.didCacheRewardedVideo(location), 1000);
	}

	public static void showRewardedVideo(String location) {
		AlertDialog playing = video = new AlertDialog.Builder(activity).setMessage("Video").show();
		playing.getWindow().getDecorView().postDelayed(() -> {
			if (playing.isShowing()) delegate.didCompleteRewardedVideo(location, 1);
			playing.dismiss();
		}, 3000);
	}

	public static boolean onBackPressed() {
		if (video == null || !video.isShowing()) return false;
		video.dismiss();
		return true;
	}
}
