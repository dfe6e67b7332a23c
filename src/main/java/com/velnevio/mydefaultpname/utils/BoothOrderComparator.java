/*
 * Sorts booths by the number their booth number starts with, then by the whole booth number
 * ignoring case, then by company name ignoring case; null fields count as "".
 */
package com.velnevio.mydefaultpname.utils;

import com.velnevio.mydefaultpname.dataset.BoothData;

import java.util.Comparator;

/**
 * Booth-number order: the leading number of the booth numbers first (so 9 comes before 10), then
 * the rest of the text, then the company name.
 */
public class BoothOrderComparator implements Comparator<BoothData> {

	@Override
	public int compare(BoothData a, BoothData b) {
		String na = a.getCompanyBoothNumber() == null ? "" : a.getCompanyBoothNumber().trim();
		String nb = b.getCompanyBoothNumber() == null ? "" : b.getCompanyBoothNumber().trim();
		long ia = leadingNumber(na);
		long ib = leadingNumber(nb);
		// Equal leading numbers fall through to text order, so "12A" comes before "12b"; "9" comes
		// before "12A" because 9 < 12.
		int result = ia < ib ? -1 : (ia > ib ? 1 : na.compareToIgnoreCase(nb));
		if (result == 0) {
			String ca = a.getCompanyName() == null ? "" : a.getCompanyName();
			String cb = b.getCompanyName() == null ? "" : b.getCompanyName();
			result = ca.compareToIgnoreCase(cb);
		}
		return result;
	}

	/** The number a booth number starts with; booth numbers without one sort last. */
	private static long leadingNumber(String s) {
		int end = 0;
		// At most 18 digits are read so that Long.parseLong cannot overflow, since any 18-digit
		// number is below Long.MAX_VALUE.
		while (end < s.length() && end < 18 && Character.isDigit(s.charAt(end))) {
			end++;
		}
		// No leading digit, as in "A1" or "", gives Long.MAX_VALUE, which places the booth after
		// every numbered booth.
		return end == 0 ? Long.MAX_VALUE : Long.parseLong(s.substring(0, end));
	}
}
