/*
 * Drives the Android activity under Robolectric and plays the game by calling the listener's
 * create, touchDown and render directly, with frames fixed at 1/30 s. Each test checks what the
 * activity shows: ad dialogs, toasts and the unlocked level in shared preferences. It idles the
 * main looper long enough to cover the Chartboost stub's 1 s caching and 3 s video.
 */
package com.privebex.pbgames;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;
import static org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.backends.android.AndroidGraphics;

@RunWith(RobolectricTestRunner.class)
public class SuperPlatformerAndroidTest {
	/**
	 * JUnit builds a fresh instance per test, so each test gets its own activity.
	 */
	private final SuperPlatformerAndroid activity = Robolectric.buildActivity(SuperPlatformerAndroid.class).setup().get();

	private int unlockedLevel() {
		return activity.getSharedPreferences("SuperPlatformer", 0).getInt("level", 1);
	}

	/** Plays the GL thread's part, touching on each frame or none. */
	private void play(boolean jump) {
		activity.getApplicationListener().create();
		// Stops as soon as level 2 is unlocked. 400 frames cover a completed run, since reaching x
		// 1856 at 200/30 px per frame takes about 280 frames.
		for (int frame = 0; frame < 400 && unlockedLevel() == 1; frame++) {
			// The first touch starts the level from the menu, and later touches jump whenever the
			// hero stands. Without them, he reaches the gap at column 4 after about 36 frames and
			// falls.
			if (jump || frame == 0) Gdx.input.getInputProcessor().touchDown(0, 0, 0, 0);
			activity.getApplicationListener().render();
		}
		// Runs main-looper tasks already due, without advancing the clock.
		idleMainLooper(0, SECONDS);
	}

	@Test
	public void startsFullScreenWithGameAndEntryAd() {
		assertNull(activity.getActionBar());
		assertTrue(((AndroidGraphics) Gdx.graphics).getView().isAttachedToWindow());
		assertTrue(getLatestAlertDialog().isShowing());
	}

	@Test
	public void completedLevelUnlocksNextAndShowsLevelAd() {
		// Dismissing the entry dialog first means that a showing dialog afterwards must be a new
		// one.
		getLatestAlertDialog().dismiss();
		play(true);
		assertTrue(getLatestAlertDialog().isShowing());
		assertEquals(2, unlockedLevel());
	}

	@Test
	public void lostLevelLoadsVideoThatUnlocksNextLevel() {
		play(false);
		// Four seconds cover the 1 s caching and the 3 s video play, after which the test expects
		// the reward toast and level 2.
		idleMainLooper(4, SECONDS);
		assertEquals("Level unlocked", getTextOfLatestToast());
		assertEquals(2, unlockedLevel());
	}

	@Test
	public void backEndsVideoWithoutRewardThenExits() {
		play(false);
		idleMainLooper(1, SECONDS);
		// Back is pressed before the 3 s video can end, and the stub dismisses a showing video on
		// back, so its completion check grants nothing.
		activity.onBackPressed();
		idleMainLooper(3, SECONDS);
		assertNull(getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		// A BACK key sent straight to the game outside a level reports EVENT_EXIT, which the test
		// expects to finish the activity.
		Gdx.input.getInputProcessor().keyDown(Keys.BACK);
		idleMainLooper(0, SECONDS);
		assertTrue(activity.isFinishing());
	}
}
