/*
 * Static pass-throughs to the loader that ImageLoaderFactory.getImageLoader(0) returns, looked up
 * on each call; the second method also hands over an ImageDisplayer.
 */
package com.velnevio.mydefaultpname;

import android.widget.ImageView;

import com.velnevio.mydefaultpname.images.ImageLoaderFactory;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.images.display.ImageDisplayer;

/**
 * Static image loading for the presentation screen, through the app's image loader.
 */
final class ImageFetcher {

	/**
	 * Private, so this holder of static methods is never instantiated.
	 */
	private ImageFetcher() {
	}

	static void display(ImageView view, String url, ImageOptions options) {
		ImageLoaderFactory.getImageLoader(0).displayImage(view, url, options);
	}

	static void displayWithDisplayer(ImageView view, String url, ImageOptions options, ImageDisplayer displayer) {
		ImageLoaderFactory.getImageLoader(0).displayImage(view, url, options, displayer);
	}
}
