/*
 * Hands the tapped view on to toggleVisitedFilter, so the filter logic stays in ExhibitorListFrag.
 */
package com.velnevio.mydefaultpname.booths.ui;

import android.view.View;

/**
 * Toggles the list fragment's visited-only filter.
 */
public class VisitedFilterClickListener implements View.OnClickListener {
	private final ExhibitorListFrag frag;

	public VisitedFilterClickListener(ExhibitorListFrag frag) {
		this.frag = frag;
	}

	@Override
	public void onClick(View v) {
		frag.toggleVisitedFilter(v);
	}
}
