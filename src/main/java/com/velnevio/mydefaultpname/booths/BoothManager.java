/*
 * Reads booth rows through the BoothData DAO of the DaoBackedCache base, with QueryParams choosing
 * the rows. getCategories folds the keyword lists of the matching booths into one sorted list
 * without duplicates.
 */
package com.velnevio.mydefaultpname.booths;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.dataset.BoothData;
import com.velnevio.mydefaultpname.db.QueryParams;
import com.velnevio.mydefaultpname.db.dao.base.DaoBackedCache;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * Exhibitor and sponsor booths of the conference's event.
 */
public class BoothManager extends DaoBackedCache<BoothData, String> {

	public BoothManager(Context context, Conference conference) {
		super(context, conference);
	}

	@Override
	protected Dao<BoothData, String> getDao() {
		return helper.dao(BoothData.class);
	}

	public List<BoothData> queryBooths(QueryParams qp) {
		return query(qp);
	}

	public List<BoothData> getBooths(QueryParams qp) {
		return query(qp);
	}

	public BoothData getBooth(QueryParams qp) {
		return queryForFirst(qp);
	}

	/**
	 * The distinct categories (the comma-separated companyKeywords) of the matching booths that
	 * contain the filter text, ignoring case, sorted.
	 */
	public List<String> getCategories(QueryParams qp, CharSequence filter) {
		// A null filter becomes the empty string, which every keyword contains, so all categories
		// are returned.
		String wanted = filter == null ? "" : filter.toString().trim().toLowerCase();
		// The case-insensitive order also removes duplicates: "MRI" and "mri" count as one, and
		// the first one seen is kept.
		TreeSet<String> categories = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
		for (BoothData booth : query(qp)) {
			if (booth.getCompanyKeywords() == null) {
				continue;
			}
			// Example: " CT ,, MRI" splits into " CT ", "" and " MRI", which give "CT" and "MRI";
			// the empty piece fails the length check.
			for (String k : booth.getCompanyKeywords().split(",")) {
				k = k.trim();
				if (k.length() > 0 && k.toLowerCase().contains(wanted)) {
					categories.add(k);
				}
			}
		}
		return new ArrayList<String>(categories);
	}
}
