/*
 * Runnable that marks the name button as the active ordering on the booth search screen, through
 * the activity's shared reset helper.
 */
package com.velnevio.mydefaultpname;

import com.velnevio.radiology2014.R;

/**
 * Gives the sort footer's name button the selected look, the others the unselected one.
 */
public class ExhibitorNamesRunnable implements Runnable {
	private final BoothSearchActivity activity;

	public ExhibitorNamesRunnable(BoothSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The reset runs first; applying the selected style afterwards keeps it on this button.
		BoothSearchActivity.resetOrderingButtons(activity);
		activity.exhibitorNameOrdView.setBackgroundResource(R.drawable.action_bar_footer_selected);
		activity.exhibitorNameOrdView.setTextColor(activity.getResources().getColor(R.color.ios_actionbar_button_selected));
	}
}
