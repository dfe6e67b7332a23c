/*
 * Singleton holder of a builder for the home-screen Intent, which IntentFactory chooses from the
 * application's current account details and settings.
 */
package com.velnevio.mydefaultpname.navigation;

import android.app.Activity;
import android.content.Intent;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.utils.IntentFactory;

/**
 * Builds the Intents of whole screens (the event's home screen) for callers that start them
 * themselves.
 */
public final class ActivityNavigator {

	private static final ActivityNavigator INSTANCE = new ActivityNavigator();

	private ActivityNavigator() {
	}

	public static ActivityNavigator getInstance() {
		return INSTANCE;
	}

	/** The home screen the event's settings choose (the same choice the splash screen makes). */
	public static Intent getHomeIntent(Activity a) {
		// Reads the application-wide account and settings at call time, so the Intent reflects
		// them as they are now; the caller still has to start it.
		return IntentFactory.createHomeIntent(a, EventScribeApplication.getAccountDetails(),
				EventScribeApplication.getSettingsInfo());
	}
}
