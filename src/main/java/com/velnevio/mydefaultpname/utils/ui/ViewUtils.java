package com.velnevio.mydefaultpname.utils.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Background setting across Android versions (for the tiles).
 */
public final class ViewUtils {

	private ViewUtils() {
	}

	public static void setBackground(View view, Drawable drawable) {
		com.velnevio.mydefaultpname.utils.graphics.ViewUtils.setBackground(view, drawable);
	}
}
