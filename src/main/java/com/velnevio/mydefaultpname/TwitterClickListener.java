/*
 * Click listener that opens the booth's Twitter address in the browser through
 * Navigator.openInBrowser.
 */
package com.velnevio.mydefaultpname;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Opens the booth's Twitter page in the browser.
 */
public class TwitterClickListener implements View.OnClickListener {
	private final BoothDisplayActivity activity;

	public TwitterClickListener(BoothDisplayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// boothData is read at tap time, so the booth shown then is the one opened.
		Navigator.openInBrowser(activity, activity.boothData.getCompanyTwitter());
	}
}
