/*
 * Splits an rgba string into four doubles and leaves range checks and conversion to the caller.
 */
package com.velnevio.mydefaultpname.utils.graphics;

/**
 * Reads a colour written as "r,g,b,a" or "rgba(r,g,b,a)": r, g, b in 0..255 and a in 0..1.
 */
public final class ColorParser {

	private ColorParser() {
	}

	/** {r, g, b, a}; a missing alpha counts as opaque (1). */
	public static double[] parseRgba(String rgba) {
		String inner = rgba.trim();
		int open = inner.indexOf('(');
		if (open >= 0) {
			int close = inner.lastIndexOf(')');
			// A missing ")" takes the rest of the string, so "rgba(1,2,3" still reads as 1, 2, 3.
			inner = inner.substring(open + 1, close > open ? close : inner.length());
		}
		String[] parts = inner.split(",");
		double[] values = { 0, 0, 0, 1 };
		// Parts beyond four are ignored and missing ones keep their defaults, so "255,0,0" gives
		// {255, 0, 0, 1}; text that is not a number throws NumberFormatException.
		for (int i = 0; i < parts.length && i < 4; i++) {
			values[i] = Double.parseDouble(parts[i].trim());
		}
		return values;
	}
}
