/*
 * Immutable holder of library display options. Its constructor and getter are package-private, so
 * only the images package can make or unwrap one.
 */
package com.velnevio.mydefaultpname.images;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Display options of an image load, as built by DisplayOptionsBuilder.
 */
public final class ImageOptions {

	private final DisplayImageOptions options;

	ImageOptions(DisplayImageOptions options) {
		this.options = options;
	}

	DisplayImageOptions getOptions() {
		return options;
	}
}
