/*
 * Runnable that marks the categories button as the active ordering on the booth search screen.
 */
package com.velnevio.mydefaultpname;

import com.velnevio.radiology2014.R;

/**
 * Gives the sort footer's categories button the selected look, the others the unselected one.
 */
public class CategoriesRunnable implements Runnable {
	private final BoothSearchActivity activity;

	public CategoriesRunnable(BoothSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The reset comes before the selected style; the other order would undo it on this button.
		BoothSearchActivity.resetOrderingButtons(activity);
		activity.categoriesOrdView.setBackgroundResource(R.drawable.action_bar_footer_selected);
		activity.categoriesOrdView.setTextColor(activity.getResources().getColor(R.color.ios_actionbar_button_selected));
	}
}
