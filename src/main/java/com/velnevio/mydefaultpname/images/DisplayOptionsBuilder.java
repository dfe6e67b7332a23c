/*
 * Wraps the image library's option builder in a fluent API. Each method forwards one setting to
 * the inner builder and returns this, and build wraps the result in ImageOptions. Several methods
 * are aliases: cacheOnDisk(), resetViewBeforeLoading() and resetBeforeLoading pass true, and
 * scaleType calls imageScaleType.
 */
package com.velnevio.mydefaultpname.images;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * Builds ImageOptions (over the image library's DisplayImageOptions.Builder).
 */
public final class DisplayOptionsBuilder {

	private static final int FADE_IN_MILLIS = 300;
	private static final int CORNER_RADIUS_PX = 10;

	/**
	 * Each instance has one inner builder, so settings build up across calls, and a second build
	 * reflects everything set so far.
	 */
	private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

	public DisplayOptionsBuilder cacheInMemory() {
		builder.cacheInMemory(true);
		return this;
	}

	public DisplayOptionsBuilder cacheOnDisk(boolean cache) {
		builder.cacheOnDisk(cache);
		return this;
	}

	public DisplayOptionsBuilder cacheOnDisk() {
		return cacheOnDisk(true);
	}

	public DisplayOptionsBuilder resetViewBeforeLoading(boolean reset) {
		builder.resetViewBeforeLoading(reset);
		return this;
	}

	public DisplayOptionsBuilder resetViewBeforeLoading() {
		return resetViewBeforeLoading(true);
	}

	public DisplayOptionsBuilder resetBeforeLoading() {
		return resetViewBeforeLoading(true);
	}

	/**
	 * fadeIn and roundCorners both set the single displayer slot, so when both are called the
	 * later one replaces the earlier. For example, roundCorners().fadeIn() fades the image in over
	 * 300 ms without rounding it.
	 */
	public DisplayOptionsBuilder fadeIn() {
		builder.displayer(new FadeInBitmapDisplayer(FADE_IN_MILLIS));
		return this;
	}

	public DisplayOptionsBuilder roundCorners() {
		builder.displayer(new RoundedBitmapDisplayer(CORNER_RADIUS_PX));
		return this;
	}

	public DisplayOptionsBuilder imageScaleType(ImageScaleType scaleType) {
		builder.imageScaleType(scaleType);
		return this;
	}

	public DisplayOptionsBuilder scaleType(ImageScaleType scaleType) {
		return imageScaleType(scaleType);
	}

	public ImageOptions build() {
		return new ImageOptions(builder.build());
	}
}
