/*
 * Receives every screen id and event id the game reports.
 */
package com.boontaran.games.superplatformer.tracker;

public interface GameTracker {
	void trackScreen(int screenId);

	void trackEvent(int eventId);
}
