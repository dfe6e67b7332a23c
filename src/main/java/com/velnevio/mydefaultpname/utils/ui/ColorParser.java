/*
 * Converts the grid's colour strings to ARGB ints, sending hex forms to Color.parseColor and rgba
 * forms through the graphics ColorParser.
 */
package com.velnevio.mydefaultpname.utils.ui;

import android.graphics.Color;

/**
 * Turns the grid's colour strings into ARGB ints: "#RRGGBB" / "#AARRGGBB" or "r,g,b,a" /
 * "rgba(r,g,b,a)" (alpha 0..1).
 */
public final class ColorParser {

	private ColorParser() {
	}

	public static int parseColor(String color) {
		String c = color.trim();
		if (c.startsWith("#")) {
			return Color.parseColor(c);
		}
		return parseRgba(c);
	}

	public static int parseRgba(String rgba) {
		double[] v = com.velnevio.mydefaultpname.utils.graphics.ColorParser.parseRgba(rgba);
		// Alpha 0..1 is scaled and rounded, so 0.5 gives 128; the r, g and b parts are cut to
		// whole numbers, so 12.9 gives 12.
		return Color.argb((int) Math.round(v[3] * 255), (int) v[0], (int) v[1], (int) v[2]);
	}
}
