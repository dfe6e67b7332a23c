/*
 * Plain mutable holder for one settings row, filled by SettingsActivity and handed to
 * SettingsAdapter.
 */
package com.velnevio.mydefaultpname;

import android.view.View;

/**
 * One row of the settings screen: its text and icon, and for a switchable setting its state and
 * the listener its toggle button calls (the button carries the item as its tag).
 */
public final class SettingItem {

	public CharSequence text;
	public int iconResId;
	/**
	 * False by default, so a row built only with text and an icon, like the about row, has no
	 * toggle.
	 */
	public boolean hasToggle;
	public boolean checked;
	public View.OnClickListener clickListener;

	public SettingItem(CharSequence text, int iconResId) {
		this.text = text;
		this.iconResId = iconResId;
	}
}
