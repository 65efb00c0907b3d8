/*
 * A one-screen auto-runner. A tap on the menu or game-over screen starts the highest unlocked
 * level from preferences, and a tap during a level jumps. render moves the hero right under
 * gravity, lands him on ground blocks and lets him fall through gaps. A fall ends the level in
 * game over, and reaching the end unlocks the next level and returns to the menu. Every screen
 * change and outcome goes to the GameTracker given to the constructor.
 */
package com.boontaran.games.superplatformer;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.ScreenUtils;
import com.boontaran.games.superplatformer.tracker.GameTracker;

public class SuperPlatformer extends ApplicationAdapter {
	public static final int SCREEN_MENU = 1, SCREEN_LEVEL = 2, SCREEN_GAME_OVER = 3;
	public static final int EVENT_EXIT = 105, EVENT_LEVEL_COMPLETED = 106, EVENT_GAME_OVER = 107;
	private static final int BLOCK = 64, LENGTH = 30;

	private final GameTracker tracker;
	private Preferences prefs;
	private SpriteBatch batch;
	private Texture hero, ground;
	private int screen, level;
	private float heroX, heroY = BLOCK, speedY;

	public SuperPlatformer(GameTracker tracker) {
		this.tracker = tracker;
	}

	@Override
	public void create() {
		prefs = Gdx.app.getPreferences("SuperPlatformer");
		batch = new SpriteBatch();
		hero = new Texture("hero.png");
		ground = new Texture("ground.png");
		// Catching BACK delivers it to keyDown below instead of leaving it to the system.
		Gdx.input.setCatchKey(Keys.BACK, true);
		Gdx.input.setInputProcessor(new InputAdapter() {
			public boolean touchDown(int x, int y, int pointer, int button) {
				if (screen != SCREEN_LEVEL) {
					level = prefs.getInteger("level", 1);
					heroX = speedY = 0;
					heroY = BLOCK;
					show(SCREEN_LEVEL);
				} else if (heroY == BLOCK) {
					// Jumps only while standing, since landing sets heroY to exactly BLOCK.
					speedY = 600;
				}
				return true;
			}

			public boolean keyDown(int keycode) {
				if (keycode != Keys.BACK) return false;
				if (screen == SCREEN_LEVEL) show(SCREEN_MENU);
				else tracker.trackEvent(EVENT_EXIT);
				return true;
			}
		});
		show(SCREEN_MENU);
	}

	private void show(int screen) {
		this.screen = screen;
		tracker.trackScreen(screen);
	}

	private boolean gap(int block) {
		// Gaps start at column 4 with a spacing of 9 - level, never below 3, and stop before
		// LENGTH - 2. Level 1 gives gaps at 4, 12 and 20; level 6 or higher gives 4, 7, ..., 25.
		return block > 3 && block < LENGTH - 2 && (block - 4) % Math.max(3, 9 - level) == 0;
	}

	private void unlockNext() {
		// Raises the stored level only while playing the highest unlocked one, so replaying an
		// earlier level never lowers it.
		if (level >= prefs.getInteger("level", 1)) prefs.putInteger("level", level + 1).flush();
	}

	/** Unlocks the level after the one just lost. */
	public void onVideoCompleted() {
		unlockNext();
	}

	@Override
	public void render() {
		if (screen == SCREEN_LEVEL) {
			float delta = Gdx.graphics.getDeltaTime();
			// Sampled before moving, so the hero lands only when he crosses the ground top this
			// frame; once below it inside a gap, he keeps falling.
			boolean above = heroY >= BLOCK;
			heroX += 200 * delta;
			speedY -= 1400 * delta;
			heroY += speedY * delta;
			// The hero is drawn at screen x BLOCK and block i at (i + 1) * BLOCK - heroX, so heroX
			// + 16 is the column under a point 16 px into the sprite. For example, heroX 250 gives
			// column 4, which is a gap on every level.
			if (above && heroY < BLOCK && !gap((int) (heroX + 16) / BLOCK)) {
				heroY = BLOCK;
				speedY = 0;
			}
			if (heroY < -BLOCK) {
				show(SCREEN_GAME_OVER);
				tracker.trackEvent(EVENT_GAME_OVER);
			} else if (heroX > (LENGTH - 1) * BLOCK) {
				unlockNext();
				tracker.trackEvent(EVENT_LEVEL_COMPLETED);
				show(SCREEN_MENU);
			}
		}
		ScreenUtils.clear(0.4f, 0.6f, 1, 1);
		batch.begin();
		for (int i = 0; i < LENGTH; i++) {
			if (!gap(i)) batch.draw(ground, (i + 1) * BLOCK - heroX, 0);
		}
		batch.draw(hero, BLOCK, heroY);
		batch.end();
	}
}
