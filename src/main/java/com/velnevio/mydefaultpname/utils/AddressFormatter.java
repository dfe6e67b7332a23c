/*
 * Builds a one-line city and state label, trimming each part and putting the comma in only when
 * both parts are present.
 */
package com.velnevio.mydefaultpname.utils;

/**
 * Formats address parts for display.
 */
public final class AddressFormatter {

	private AddressFormatter() {
	}

	/**
	 * "City, ST"; an empty part is left out together with the comma, so both empty give "".
	 */
	public static String formatCityState(String city, String state) {
		// A part that is only whitespace counts as missing, so (" ", "TX") gives "TX".
		boolean hasCity = city != null && city.trim().length() > 0;
		boolean hasState = state != null && state.trim().length() > 0;
		if (hasCity && hasState) {
			return city.trim() + ", " + state.trim();
		} else if (hasCity) {
			return city.trim();
		} else if (hasState) {
			return state.trim();
		}
		return "";
	}
}
