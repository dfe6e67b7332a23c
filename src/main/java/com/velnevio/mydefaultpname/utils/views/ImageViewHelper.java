package com.velnevio.mydefaultpname.utils.views;

import android.widget.ImageView;

/**
 * Sets an ImageView's image from a resource; 0 clears it.
 */
public final class ImageViewHelper {

	private ImageViewHelper() {
	}

	public static void setImageResource(ImageView view, int resId) {
		if (resId == 0) {
			view.setImageDrawable(null);
		} else {
			view.setImageResource(resId);
		}
	}
}
