/*
 * Click handler that reads the booth's Facebook value at tap time and passes it as it is to
 * Navigator.openInBrowser.
 */
package com.velnevio.mydefaultpname;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Opens the booth's Facebook page in the browser.
 */
public class FacebookClickListener implements View.OnClickListener {
	private final BoothDisplayActivity activity;

	public FacebookClickListener(BoothDisplayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Navigator.openInBrowser(activity, activity.boothData.getCompanyFacebook());
	}
}
