package com.velnevio.mydefaultpname.utils;

import android.app.Activity;

import com.velnevio.mydefaultpname.conference.Conference;

/**
 * Acts on a screen's successful (RESULT_OK) results, which BaseActivity.onActivityResult hands
 * over with the screen's Conference.
 */
public final class ActivityResultHandler {

	private ActivityResultHandler() {
	}

	/**
	 * A screen started for a result that ends with RESULT_OK (a login, a scan, changed settings)
	 * may have changed the account or event data that the screen's Conference was built from, so
	 * the screen is rebuilt with fresh data.
	 */
	public static void handle(Activity activity, int requestCode, Conference conference) {
		if (!activity.isFinishing()) {
			activity.recreate();
		}
	}
}
