/*
 * A touch listener built from one colour string: the constructor works out a darker pressed colour
 * once, and onTouch swaps the background between the two colours through ViewUtils.setBackground.
 */
package com.velnevio.mydefaultpname.utils.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;

/**
 * Darkens a view's background colour while it is pressed. Returns false, so clicks still fire.
 */
public final class ColorTouchListener implements View.OnTouchListener {

	private final int color;
	private final int pressedColor;

	/** @param color the view's background colour as "#AARRGGBB" */
	public ColorTouchListener(String color) {
		this.color = Color.parseColor(color);
		float[] hsv = new float[3];
		Color.colorToHSV(this.color, hsv);
		// Only the HSV brightness is scaled, by 0.7, so hue and saturation stay the same; the
		// original alpha is passed back in on the next line.
		hsv[2] *= 0.7f;
		this.pressedColor = Color.HSVToColor(Color.alpha(this.color), hsv);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				ViewUtils.setBackground(v, new ColorDrawable(pressedColor));
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				ViewUtils.setBackground(v, new ColorDrawable(color));
				break;
			default:
				break;
		}
		// Returning false leaves the event with the view, so its click handling still runs.
		return false;
	}
}
