package com.velnevio.mydefaultpname;

import com.velnevio.mydefaultpname.dataset.BoothData;
import com.velnevio.mydefaultpname.utils.BoothOrderComparator;

import java.util.Comparator;

/**
 * Orders the search screen's booths as its ordering says: 1 by booth number, 3 by category
 * (keywords), otherwise by name; ties go by name.
 */
public class BoothComparator implements Comparator<BoothData> {
	private final BoothSearchActivity activity;
	private final BoothOrderComparator numberOrder = new BoothOrderComparator();

	public BoothComparator(BoothSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public int compare(BoothData a, BoothData b) {
		int result = 0;
		if (activity.ordering == 1) {
			return numberOrder.compare(a, b);
		} else if (activity.ordering == 3) {
			result = text(a.getCompanyKeywords()).compareToIgnoreCase(text(b.getCompanyKeywords()));
		}
		return result != 0 ? result : text(a.getCompanyName()).compareToIgnoreCase(text(b.getCompanyName()));
	}

	private static String text(String s) {
		return s == null ? "" : s;
	}
}
