/*
 * Converts a touch on an ImageView into coordinates in the drawable's own pixels, which callers
 * can use to hit-test spots on the image.
 */
package com.velnevio.mydefaultpname.utils;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Maps touches on an ImageView to pixel coordinates of its image.
 */
public final class TouchUtils {

	private TouchUtils() {
	}

	/** {x, y} of the touch in the drawable's own pixels (through the inverse image matrix). */
	public static float[] getTouchPoint(ImageView view, MotionEvent event) {
		// Padding is subtracted because the image matrix places the drawable inside the padded
		// area.
		float[] point = { event.getX() - view.getPaddingLeft(), event.getY() - view.getPaddingTop() };
		Matrix inverse = new Matrix();
		// When the matrix cannot be inverted (for example a zero scale), the padding-adjusted view
		// coordinates are returned unchanged.
		if (view.getImageMatrix().invert(inverse)) {
			inverse.mapPoints(point);
		}
		return point;
	}
}
