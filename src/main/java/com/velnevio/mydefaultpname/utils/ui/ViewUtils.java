/*
 * Sets a view's background with the call that the device's Android version provides.
 */
package com.velnevio.mydefaultpname.utils.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.velnevio.mydefaultpname.utils.DeviceUtils;

/**
 * Background setting across Android versions.
 */
public final class ViewUtils {

	private ViewUtils() {
	}

	@SuppressWarnings("deprecation")
	public static void setBackground(View view, Drawable drawable) {
		// View.setBackground exists only from Jelly Bean (API 16); older versions use the
		// deprecated setBackgroundDrawable, hence the warning suppression.
		if (DeviceUtils.isJellyBeanOrLater()) {
			view.setBackground(drawable);
		} else {
			view.setBackgroundDrawable(drawable);
		}
	}
}
