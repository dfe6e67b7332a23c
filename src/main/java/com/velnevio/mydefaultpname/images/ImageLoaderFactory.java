/*
 * Both methods ignore kind and return the same singleton; getLoader simply calls getImageLoader.
 */
package com.velnevio.mydefaultpname.images;

/**
 * Hands out the app's image loader. Every caller asks for kind 0, the shared loader.
 */
public final class ImageLoaderFactory {

	private ImageLoaderFactory() {
	}

	public static ImageLoader getImageLoader(int kind) {
		return ImageLoader.getInstance();
	}

	public static ImageLoader getLoader(int kind) {
		return getImageLoader(kind);
	}
}
