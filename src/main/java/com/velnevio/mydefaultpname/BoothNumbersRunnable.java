/*
 * Runnable that restyles the booth search screen's ordering buttons when booth-number ordering is
 * picked.
 */
package com.velnevio.mydefaultpname;

import com.velnevio.radiology2014.R;

/**
 * Gives the sort footer's booth-number button the selected look, the others the unselected one.
 */
public class BoothNumbersRunnable implements Runnable {
	private final BoothSearchActivity activity;

	public BoothNumbersRunnable(BoothSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// All buttons are reset first, so that the selected style set next is not overwritten.
		BoothSearchActivity.resetOrderingButtons(activity);
		activity.boothNumberOrdView.setBackgroundResource(R.drawable.action_bar_footer_selected);
		activity.boothNumberOrdView.setTextColor(activity.getResources().getColor(R.color.ios_actionbar_button_selected));
	}
}
