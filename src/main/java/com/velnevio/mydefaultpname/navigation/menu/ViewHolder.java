/*
 * One holder per row view; its final field means a recycled row keeps the same text view.
 */
package com.velnevio.mydefaultpname.navigation.menu;

import android.widget.TextView;

/**
 * Holds the text view of a recycled drawer child row.
 */
final class ViewHolder {

	final TextView text;

	ViewHolder(TextView text) {
		this.text = text;
	}
}
