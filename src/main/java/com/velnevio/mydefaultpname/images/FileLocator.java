/*
 * Static helpers over the library's shared loader: locateFile looks a url up in its disk cache,
 * getFile makes the same call, and pause halts loading. Each helper first checks that the loader
 * is configured, since images.ImageLoader configures it only on the first load.
 */
package com.velnevio.mydefaultpname.images;

import java.io.File;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;

/**
 * Finds downloaded images in the image loader's disk cache and pauses its loads
 * (the next display request resumes them, see images.ImageLoader).
 */
public final class FileLocator {

	private FileLocator() {
	}

	/** The cached file of the image at url, or null when it has not been downloaded. */
	public static File locateFile(String url) {
		ImageLoader loader = ImageLoader.getInstance();
		if (url == null || !loader.isInited()) {
			return null;
		}
		return DiskCacheUtils.findInCache(url, loader.getDiskCache());
	}

	public static File getFile(String url) {
		return locateFile(url);
	}

	public static void pause() {
		if (ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().pause();
		}
	}
}
