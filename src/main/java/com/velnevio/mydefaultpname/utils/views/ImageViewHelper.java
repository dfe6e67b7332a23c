/*
 * A thin wrapper that passes a resource id straight to ImageView.setImageResource.
 */
package com.velnevio.mydefaultpname.utils.views;

import android.widget.ImageView;

/**
 * Sets an ImageView's image from a resource; 0 clears it (as ImageView itself does).
 */
public final class ImageViewHelper {

	private ImageViewHelper() {
	}

	public static void setImageResource(ImageView view, int resId) {
		view.setImageResource(resId);
	}
}
