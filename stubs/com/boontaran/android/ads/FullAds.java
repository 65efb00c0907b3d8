package com.boontaran.android.ads;

import android.app.Activity;
import android.app.AlertDialog;

/** Stand-in for an ad network: a loaded ad shows as a dialog; auto-load keeps one loaded. */
public class FullAds {
	public interface Listener {
		void onCached();
	}

	private final Activity activity;
	private Listener listener;
	private boolean autoLoad, cached;

	public FullAds(Activity activity) {
		this.activity = activity;
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	public void setAutoLoad(boolean autoLoad) {
		this.autoLoad = autoLoad;
		if (autoLoad) load();
	}

	public void load() {
		// Loads instantly and never fails here, unlike a real network load.
		cached = true;
		if (listener != null) listener.onCached();
	}

	public void show() {
		if (!cached) return;
		cached = autoLoad;
		new AlertDialog.Builder(activity).setMessage("Ad").show();
	}
}
