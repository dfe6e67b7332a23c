/*
 * Flips the list fragment's R.id.banner between visible and gone on each click; a click is ignored
 * when the fragment has no such view.
 */
package com.velnevio.mydefaultpname.booths.ui;

import android.view.View;

import com.velnevio.radiology2014.R;

/**
 * Shows the list's banner, or hides it again.
 */
public class ShowBannerClickListener implements View.OnClickListener {
	private final ExhibitorListFrag frag;

	public ShowBannerClickListener(ExhibitorListFrag frag) {
		this.frag = frag;
	}

	@Override
	public void onClick(View v) {
		View banner = frag.findView(R.id.banner);
		if (banner != null) {
			// GONE rather than INVISIBLE, so the hidden banner takes up no space.
			banner.setVisibility(banner.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
		}
	}
}
