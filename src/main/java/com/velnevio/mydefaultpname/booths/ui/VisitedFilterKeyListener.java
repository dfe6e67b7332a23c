/*
 * Maps a key release on the list to the same toggleVisitedFilter call the button makes, and passes
 * it the button view.
 */
package com.velnevio.mydefaultpname.booths.ui;

import android.view.KeyEvent;
import android.view.View;

import com.velnevio.radiology2014.R;

/**
 * Key handler of the exhibitor list: the V key toggles the visited-only filter, as a tap on
 * its button does (when that button is shown).
 */
public class VisitedFilterKeyListener implements View.OnKeyListener {
	private final ExhibitorListFrag frag;

	public VisitedFilterKeyListener(ExhibitorListFrag frag) {
		this.frag = frag;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Acts only on the key release, so one press toggles once; the key-down is not consumed.
		if (keyCode == KeyEvent.KEYCODE_V && event.getAction() == KeyEvent.ACTION_UP) {
			View button = frag.findView(R.id.visited_filter);
			// With the button missing or hidden, the key does nothing and returns false, so other
			// handlers can still use it.
			if (button != null && button.getVisibility() == View.VISIBLE) {
				frag.toggleVisitedFilter(button);
				return true;
			}
		}
		return false;
	}
}
