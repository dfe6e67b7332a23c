/*
 * Click listener that opens the screen for the presenter it was built with, through
 * Navigator.showPresenter, when its view is tapped.
 */
package com.velnevio.mydefaultpname;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.presenters.PresenterData;

/**
 * Opens a presenter's presentations when the presenter's row is tapped.
 */
final class PresenterClickListener implements View.OnClickListener {

	private final PresentationDisplayActivity activity;
	private final PresenterData presenter;

	PresenterClickListener(PresentationDisplayActivity activity, PresenterData presenter) {
		this.activity = activity;
		this.presenter = presenter;
	}

	@Override
	public void onClick(View v) {
		// The presenter is fixed at construction, so each row needs its own listener.
		Navigator.showPresenter(activity, presenter);
	}
}
