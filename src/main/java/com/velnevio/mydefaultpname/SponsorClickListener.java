/*
 * Click listener that opens the sponsor's web address, from the SponsorData given at construction,
 * through Navigator.openWebsite.
 */
package com.velnevio.mydefaultpname;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.sponsors.SponsorData;

/**
 * Opens a presentation sponsor's web site when its logo is tapped.
 */
final class SponsorClickListener implements View.OnClickListener {

	private final PresentationDisplayActivity activity;
	private final SponsorData sponsor;

	SponsorClickListener(PresentationDisplayActivity activity, SponsorData sponsor) {
		this.activity = activity;
		this.sponsor = sponsor;
	}

	@Override
	public void onClick(View v) {
		// The address is read at tap time, from the sponsor this listener was built for.
		Navigator.openWebsite(activity, sponsor.getSpURL());
	}
}
