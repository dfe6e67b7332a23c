/*
 * Shows booth rows in the booth_search_list layout and reuses all of BoothListAdapter's drawing.
 * It changes one thing: when the parent gives no subhead, the row shows the sponsor level instead.
 */
package com.velnevio.mydefaultpname.adapters;

import android.content.Context;

import com.velnevio.mydefaultpname.booths.BoothManager;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.dataset.BoothData;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.radiology2014.R;

import java.util.List;

/**
 * Booth rows for the sponsor search and the exhibitor hub's list: the booth list's rows, with a
 * sponsor's level under the name where no booth number is shown.
 */
public class BoothGridAdapter extends BoothListAdapter {

	/**
	 * Used by the exhibitor hub's list, bookmarks shown. Its label mode (2 = booth number before
	 * the name) is the one its ordering gives (1 = booth-number order), so the ordering decides.
	 */
	public BoothGridAdapter(Context context, List<BoothData> booths, BoothManager boothManager, int ordering,
			ImageLoader imageLoader, boolean showExBooths, boolean hideExLogos, Conference event, int labelMode) {
		// The labelMode argument is not passed on. This constructor sends showBookmark as true
		// into the other constructor.
		this(context, booths, boothManager, ordering, true, imageLoader, showExBooths, hideExLogos, event);
	}

	/** Used by the sponsor search. */
	public BoothGridAdapter(Context context, List<BoothData> booths, BoothManager boothManager, int ordering,
			boolean showBookmark, ImageLoader imageLoader, boolean showExBooths, boolean hideExLogos, Conference event) {
		super(context, R.layout.booth_search_list, booths, boothManager, ordering, showBookmark, imageLoader,
				showExBooths, hideExLogos, event);
	}

	@Override
	String subhead(BoothData booth) {
		String sub = super.subhead(booth);
		// The parent returns null when booths are hidden or the booth number is empty. In that
		// case the sponsor level fills the line: with no number and a level of "Gold", the row
		// shows "Gold".
		return sub != null ? sub : booth.getSponsorLevel();
	}
}
