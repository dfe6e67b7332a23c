/*
 * Holds the toggle, text and icon of one settings row.
 */
package com.velnevio.mydefaultpname.adapters;

import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one settings row, kept as the row's tag.
 */
final class SettingViewHolder {

	CompoundButton compoundButton;
	TextView contentText;
	ImageView iconImage;
}
