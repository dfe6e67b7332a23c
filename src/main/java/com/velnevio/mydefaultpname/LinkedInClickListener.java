/*
 * Click handler that reads the booth's LinkedIn value at tap time and passes it as it is to
 * Navigator.openInBrowser.
 */
package com.velnevio.mydefaultpname;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Opens the booth's LinkedIn page in the browser.
 */
public class LinkedInClickListener implements View.OnClickListener {
	private final BoothDisplayActivity activity;

	public LinkedInClickListener(BoothDisplayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Navigator.openInBrowser(activity, activity.boothData.getCompanyLinkedIn());
	}
}
