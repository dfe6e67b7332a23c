/*
 * Comparator for sorting the search screen's booths; it reads the activity's ordering on every
 * comparison.
 */
package com.velnevio.mydefaultpname;

import com.velnevio.mydefaultpname.dataset.BoothData;
import com.velnevio.mydefaultpname.utils.BoothOrderComparator;

import java.util.Comparator;

/**
 * Orders the search screen's booths as its ordering says: 1 by booth number, otherwise by name.
 */
public class BoothComparator implements Comparator<BoothData> {
	private final BoothSearchActivity activity;

	public BoothComparator(BoothSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public int compare(BoothData a, BoothData b) {
		if (activity.ordering == 1) {
			return new BoothOrderComparator().compare(a, b);
		}
		// String.valueOf turns a null name into the text "null", so such booths sort among names
		// starting with n.
		return String.valueOf(a.getCompanyName()).compareToIgnoreCase(String.valueOf(b.getCompanyName()));
	}
}
