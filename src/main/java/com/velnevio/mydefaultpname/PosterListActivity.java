/*
 * Lists the event's posters for one list code. onCreate queries every poster of the event in an
 * order chosen by the code, drops the ones the code excludes, and re-sorts by start time where the
 * sections are by date or time. The rest go to PosterSectionedAdapter. sortFor maps the code to
 * the adapter's section kind, and TimeOrder supplies the start time that re-sort uses. The
 * PosterDao opened in onCreate is also handed to the adapter and is closed in onDestroy.
 */
package com.velnevio.mydefaultpname;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.velnevio.mydefaultpname.adapters.PosterSectionedAdapter;
import com.velnevio.mydefaultpname.db.QueryParams;
import com.velnevio.mydefaultpname.images.FileLocator;
import com.velnevio.mydefaultpname.navigation.NavigationFragment;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.posters.PosterDao;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.radiology2014.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The event's posters for one code, sectioned by PosterSectionedAdapter. showPosters codes arrive
 * as 100 + code (1 title, 2 number, 4 presenter, 5 bookmarked, 6 downloaded, 9 happening now);
 * the Browse codes as they are (11 track, 12 day, 18 session, 20 topic, 21 date and time).
 * A poster opens through Navigator.showPoster.
 */
public class PosterListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	private PosterDao store;
	int code;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.presentation_list);

		// Without a code the list falls back to 101, which is ordered and sectioned by title.
		code = getIntent().getIntExtra(Navigator.EXTRA_CODE, 101);
		// Code 105 always shows bookmarked posters only, whatever the extra says.
		boolean bookmarkedOnly = getIntent().getBooleanExtra(Navigator.EXTRA_BOOKMARKED_ONLY, false) || code == 105;
		((TextView) findViewById(R.id.list_title)).setText("Posters");

		store = new PosterDao(getApplicationContext());
		QueryParams qp = new QueryParams();
		qp.equalTo("appEventID", getConference().getEventId());
		// Only codes 104, 102, 11 and 20 get their own database order; every other code, including
		// 12, 18 and 21, starts in title order.
		if (code == 104) {
			qp.orderBy("posterPresenterLastname COLLATE NOCASE, posterPresenterFirstName COLLATE NOCASE");
		} else if (code == 102) {
			qp.orderBy("posterNumber");
		} else if (code == 11) {
			qp.orderBy("posterTrack COLLATE NOCASE, posterTitleSorting COLLATE NOCASE");
		} else if (code == 20) {
			qp.orderBy("topic COLLATE NOCASE, posterTitleSorting COLLATE NOCASE");
		} else {
			qp.orderBy("posterTitleSorting COLLATE NOCASE");
		}
		// One timestamp serves the whole loop, so every poster is tested for code 109 against the
		// same moment.
		long now = System.currentTimeMillis();
		List<PosterData> posters = new ArrayList<PosterData>();
		for (PosterData p : store.search(qp)) {
			if (bookmarkedOnly && !StringUtils.isTrue(p.getBookmarked())) {
				continue;
			}
			// Code 106 keeps a poster only when it has an image address and FileLocator finds a
			// file for it.
			if (code == 106 && (StringUtils.isEmpty(p.getPosterImageURL()) || FileLocator.locateFile(p.getPosterImageURL()) == null)) {
				continue;
			}
			if (code == 109 && !Navigator.isHappening(p.getPosterDate(), p.getStartTime(), p.getEndTime(), now)) {
				continue;
			}
			posters.add(p);
		}
		int sortBy = sortFor(code);
		// Collections.sort is stable, so posters with the same start keep their title order from
		// the query. For example, code 12 reaches sortFor as 1 and is re-sorted here, while code
		// 104 (sortFor 4) keeps its presenter order.
		if (sortBy == 1 || sortBy == 5) {
			Collections.sort(posters, new TimeOrder());
		}

		PosterSectionedAdapter adapter = new PosterSectionedAdapter(this, posters, store, imageLoader, true,
				true, sortBy, true, getConference());
		ListView listView = (ListView) findViewById(R.id.results);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setFastScrollEnabled(adapter.isIndexBarShown());
		// The empty view shows when the event has no posters or every poster was filtered out.
		findViewById(R.id.empty).setVisibility(posters.isEmpty() ? View.VISIBLE : View.GONE);
	}

	/** PosterSectionedAdapter's sections for the code: 1 date, 2 title, 3 track, 4 presenter, 5 time, 6 number, 7 topic. */
	static int sortFor(int code) {
		switch (code) {
			case 102: return 6;
			case 104: return 4;
			case 109: case 18: return 5;
			case 11: return 3;
			case 20: return 7;
			case 12: case 21: return 1;
			default: return 2;
		}
	}

	/** By day and start time. */
	static final class TimeOrder extends Navigator.StartOrder<PosterData> {
		@Override
		protected long start(PosterData p) {
			return Navigator.parseTime(p.getPosterDate(), p.getStartTime());
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		// Only PosterData rows open a poster; any other item is ignored.
		if (item instanceof PosterData) {
			Navigator.showPoster(this, (PosterData) item);
		}
	}

	/** The menu button opens and closes the navigation drawer. */
	public void toggleDrawer(View v) {
		NavigationFragment.toggle(this, R.id.nav_drawer_frame);
	}

	@Override
	protected void onDestroy() {
		// Closes the DAO the adapter was also given, so nothing may query through it after this.
		store.close();
		super.onDestroy();
	}
}
