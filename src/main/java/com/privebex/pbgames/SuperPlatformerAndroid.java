/*
 * Hosts the libGDX platformer game inside a full-screen Android activity and turns the game's
 * screen and event tracking calls into ad actions. Tracking ids arrive through the GameTracker
 * methods, are posted as message codes to a handler, and the handler decides whether to show a
 * level interstitial, start a rewarded video or exit. The rewarded video runs as a chain: the
 * handler caches it and shows a progress dialog, then the Chartboost delegate dismisses the dialog
 * and plays the video, and on completion tells the game. Chartboost also receives every activity
 * lifecycle call and the back press.
 */
package com.privebex.pbgames;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.boontaran.android.ads.AdmobAds;
import com.boontaran.android.ads.FullAds;
import com.boontaran.android.ads.StartappAds;
import com.boontaran.games.superplatformer.SuperPlatformer;
import com.boontaran.games.superplatformer.tracker.GameTracker;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;

public class SuperPlatformerAndroid extends AndroidApplication implements GameTracker {
	private static final String TAG = "SuperPlatformerAndroid";

	private RelativeLayout mainLayout;
	private SuperPlatformer game;
	private FullAds enterAds;
	private FullAds levelAds;
	
	private static final String STARTAPP_ID= "YOUR_STARTAPP_APP_ID";
	private static final String ADMOB_INTERSTITIAL_ID = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
		
	private static final String CHARTBOOST_APP_ID = "YOUR_CHARTBOOST_APP_ID";
	private static final String CHARTBOOST_APP_SIGNATURE = "YOUR_CHARTBOOST_APP_SIGNATURE";


	/**
	 * Created while the activity is constructed, so it is bound to the main thread's looper and
	 * handleMessage runs there, where ads and dialogs may be shown.
	 */
	private Handler handler = new HandlerExtension();

	private ProgressDialog progress;

	/**
	 * Callbacks for the rewarded video requested by loadRewardedVideo; each path dismisses or
	 * keeps the dialog that loadRewardedVideo opened.
	 */
	private ChartboostDelegate cbDelegate = new ChartboostDelegate () {
		@Override
		public void didCacheRewardedVideo(String location) 
		{

			super.didCacheRewardedVideo(location);
			Gdx.app.log(TAG,"Video Cached");

			// The dialog shown while caching is closed before playback so it does not cover the
			// video.
			progress.dismiss();
			showRewardedVideo();
		}

		@Override
		public void didCompleteRewardedVideo(String location, int reward) 
		{
			super.didCompleteRewardedVideo(location,reward);
			Gdx.app.log(TAG,"Video Completed");
			Toast.makeText(getApplicationContext(), "Level unlocked", Toast.LENGTH_LONG).show();	
			// Passes the reward on to the game through videoCompleted.
			videoCompleted();
		}

		@Override
		public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) 
		{
			super.didFailToLoadRewardedVideo(location, error);
			Gdx.app.log(TAG,"Video failed : " + error);
			// Without this dismiss the loading dialog would stay open after a failed load.
			progress.dismiss();
			Toast.makeText(getApplicationContext(), "Video not available", Toast.LENGTH_LONG).show();
		}
	};
	
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);    
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		
		mainLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.main, null);        
		setContentView(mainLayout);

		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		cfg.useAccelerometer = false;
		cfg.useCompass = false;
		game = new SuperPlatformer(this);
		
		
		// The game view is added to the inflated layout, not set as the content view directly.
		View gameView = this.initializeForView(game,cfg);
		mainLayout.addView(gameView);

		// show the entry ad as soon as it has been cached
		enterAds = new StartappAds(this, STARTAPP_ID);
		// Only onCached acts: the entry ad is shown as soon as loading finishes, and failure or
		// closing is ignored.
		enterAds.setListener(new FullAds.Listener() {
			public void onCached() {
				enterAds.show();
			}

			public void onFailed() {
			}

			public void onClosed() {
			}
		});
		enterAds.load();

		levelAds = new AdmobAds(this,ADMOB_INTERSTITIAL_ID);
    	// Auto loading keeps an interstitial ready for repeated shows on message 106.
    	levelAds.setAutoLoad(true);	

		Chartboost.startWithAppId(this, CHARTBOOST_APP_ID,CHARTBOOST_APP_SIGNATURE); 
		Chartboost.onCreate(this);
		// With auto caching off, a rewarded video is cached only when loadRewardedVideo asks for
		// it.
		Chartboost.setAutoCacheAds(false);
		Chartboost.setDelegate(cbDelegate);
		
		progress = new ProgressDialog(this);
		progress.setTitle("Loading");
		progress.setMessage("please wait .... ");	
	}

	/**
	 * Caching finishes asynchronously in didCacheRewardedVideo or didFailToLoadRewardedVideo.
	 */
	private void loadRewardedVideo()
	{
		Chartboost.cacheRewardedVideo("Game Over");
		progress.show();
	}

	private void showRewardedVideo()
	{
		Chartboost.showRewardedVideo("Game Over");
	}

	private void videoCompleted()
	{
		game.onVideoCompleted();
	}

	public void exitApp()
	{
		Gdx.app.log(TAG,"exit ");
		Gdx.app.exit();
	}

	@Override
	public void trackScreen(int screenId) {
		Gdx.app.log(TAG,"trackScreen, id=" + screenId);
		// Screen ids and event ids share one message code space, so the same id from either method
		// gets the same handling.
		handler.sendEmptyMessage(screenId);
	}

	@Override
	public void trackEvent(int eventId) {
		Gdx.app.log(TAG,"trackEvent, id=" + eventId);
		handler.sendEmptyMessage(eventId);
	}

	private final class HandlerExtension extends Handler {

		/**
		 * Codes 1 to 3 and 101 to 104 are ignored, as are codes matching no branch.
		 */
		@Override
		public void handleMessage(Message msg) {
			// these screen and event ids need no action
			if(msg.what == 1 || msg.what == 2
			 || msg.what == 3 ||
			 msg.what == 102 || msg.what == 101
			 || msg.what == 103 || msg.what == 104)
			{

			}
			else if(msg.what == 106)
			{
				if (levelAds != null) {
				levelAds.show();
				}
			}
			else if(msg.what == 107)
			{
				loadRewardedVideo();
			}
			else if(msg.what == 105)
			{
				exitApp();
			}
			
		}
	}

	@Override
	public void onBackPressed() {
		// When Chartboost consumes the back press, the activity's default handling is skipped.
		if (Chartboost.onBackPressed())
			return;
		else
			super.onBackPressed();
	}

	@Override
	protected void onStart() {
		// Each lifecycle override calls Chartboost before the superclass call.
		Chartboost.onStart(this);
		super.onStart();
	}

	@Override                                                                   
	protected void onResume() {
		Chartboost.onResume(this);
		super.onResume();
	}

	@Override
	protected void onPause() {
		Chartboost.onPause(this);
		super.onPause();
	}

	@Override
	protected void onStop() {
		Chartboost.onStop(this);
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		Chartboost.onDestroy(this);
		super.onDestroy();
	}
}
