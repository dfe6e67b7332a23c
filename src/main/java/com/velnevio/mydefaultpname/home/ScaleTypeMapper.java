/*
 * Translates a stored fit mode number into an ImageView scale type with a single switch; the class
 * keeps no state.
 */
package com.velnevio.mydefaultpname.home;

import android.widget.ImageView;

/**
 * Maps a widget's fit mode to an ImageView scale type (modes 2 and 3 are drawn by
 * CustomRoundedImageView itself).
 */
public final class ScaleTypeMapper {

	private ScaleTypeMapper() {
	}

	public static ImageView.ScaleType toScaleType(int fitMode) {
		switch (fitMode) {
			case 1:
				return ImageView.ScaleType.FIT_CENTER;
			case 4:
				return ImageView.ScaleType.FIT_XY;
			// Every other value, including 0, 2 and 3, ends here as centre-crop.
			default:
				return ImageView.ScaleType.CENTER_CROP;
		}
	}
}
