/*
 * Static hook for the results that BaseActivity forwards: handle receives the activity, request
 * code and conference and returns without acting, and the private constructor prevents instances.
 */
package com.velnevio.mydefaultpname.utils;

import android.app.Activity;

import com.velnevio.mydefaultpname.conference.Conference;

/**
 * Acts on the successful results that BaseActivity.onActivityResult hands over.
 */
public final class ActivityResultHandler {

	private ActivityResultHandler() {
	}

	/** The app starts no screen for a result (its code has no startActivityForResult): nothing to act on. */
	public static void handle(Activity activity, int requestCode, Conference conference) {
	}
}
