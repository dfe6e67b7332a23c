/*
 * Library listener that overrides only completion: it makes a non-null view visible, while a
 * failed or cancelled load leaves the view as it was.
 */
package com.velnevio.mydefaultpname.images.display;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Shows the target view once its image has loaded (callers may hide it while it loads).
 */
public class ImageDisplayer extends SimpleImageLoadingListener {

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (view != null) {
			view.setVisibility(View.VISIBLE);
		}
	}
}
