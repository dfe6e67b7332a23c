/*
 * Lists the event's presentations for one list code. load fetches the rows: for code 16 one
 * presenter's rows come through the schedule table, and for every other code a query covers the
 * whole event and is put in the order the code needs. onCreate then drops rows that the bookmark,
 * happening-now and slides filters exclude, and picks a sectioned or a plain adapter. sortFor is
 * read by both load and onCreate, so its value drives both the re-sort and the adapter choice. The
 * PresentationDao opened in onCreate is shared with the adapter and closed in onDestroy.
 */
package com.velnevio.mydefaultpname;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.velnevio.mydefaultpname.adapters.PresentationListAdapter;
import com.velnevio.mydefaultpname.adapters.PresentationSectionedAdapter;
import com.velnevio.mydefaultpname.adapters.SectionedAdapter;
import com.velnevio.mydefaultpname.db.QueryParams;
import com.velnevio.mydefaultpname.images.DisplayOptionsBuilder;
import com.velnevio.mydefaultpname.navigation.NavigationFragment;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationDao;
import com.velnevio.mydefaultpname.presentations.PresentationList;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.radiology2014.R;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The event's presentations for one list code (Navigator.EXTRA_CODE): 0 bookmarked, 2 title, 3 date,
 * 4 start time, 5 happening now, 13 day (sectioned by PresentationSectionedAdapter); 6 number,
 * 8 track, 14 session, 15 with slides, 16 one presenter's (plain PresentationListAdapter).
 * A row opens the presentation.
 */
public class PresentationListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	private PresentationDao store;
	private ListAdapter adapter;
	int code;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.presentation_list);

		// Without a code the list falls back to 2, which gives title order with title sections.
		code = getIntent().getIntExtra(Navigator.EXTRA_CODE, 2);
		boolean bookmarkedOnly = getIntent().getBooleanExtra(Navigator.EXTRA_BOOKMARKED_ONLY, false);
		String title = getIntent().getStringExtra(Navigator.EXTRA_TITLE);
		// The filter is used only by code 16, where it is the presenter id bound into the schedule
		// query.
		String filter = getIntent().getStringExtra(Navigator.EXTRA_FILTER);
		((TextView) findViewById(R.id.list_title)).setText(title != null ? title : "Presentations");

		store = new PresentationDao(getApplicationContext(), getConference());
		List<Presentation> rows = load(filter);
		PresentationList list = new PresentationList(getConference());
		// One timestamp serves the whole loop, so every row is tested for code 5 against the same
		// moment.
		long now = System.currentTimeMillis();
		for (Presentation p : rows) {
			if (bookmarkedOnly && !p.isBookmarked()) {
				continue;
			}
			if (code == 5 && !Navigator.isHappening(p.getDate(), p.getStartTime(), p.getEndTime(), now)) {
				continue;
			}
			if (code == 15 && p.getSlidesCount(false) == 0) {
				continue;
			}
			list.addPresentation(p);
		}

		// Text mode 2 is used when the event numbers its presentations; code 6 always gets 2 in
		// the plain list.
		int textMode = getConference().getConfig().hasPresentationNumbers() ? 2 : 0;
		int sortBy = sortFor(code);
		// Codes 0, 2, 3, 4, 5 and 13 get a sectioned adapter. Every other code, such as 6, 8, 14,
		// 15 and 16, gets the plain list, with display options that cache images in memory and on
		// disk.
		if (sortBy > 0) {
			adapter = new PresentationSectionedAdapter(this, list, store, imageLoader, true, true, sortBy,
					true, true, textMode, getConference());
		} else {
			adapter = new PresentationListAdapter(this, R.layout.presentation_search_list, list, store,
					imageLoader, true, code == 15, true, true, code == 6 ? 2 : textMode, getConference(),
					new DisplayOptionsBuilder().cacheInMemory().cacheOnDisk(true).build());
		}
		ListView listView = (ListView) findViewById(R.id.results);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		// Only a sectioned adapter can report an index bar, so the plain list never fast-scrolls.
		listView.setFastScrollEnabled(adapter instanceof SectionedAdapter && ((SectionedAdapter) adapter).isIndexBarShown());
		findViewById(R.id.empty).setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
	}

	/** Section kind of PresentationSectionedAdapter for the code; 0 for a plain list. */
	static int sortFor(int code) {
		switch (code) {
			case 0: case 3: case 13: return 1;
			case 2: return 2;
			case 4: case 5: return 3;
			default: return 0;
		}
	}

	private List<Presentation> load(String filter) {
		List<Presentation> rows = new ArrayList<Presentation>();
		// Code 16 returns before the ordering below, so its rows stay in the order the schedule
		// query returns them.
		if (code == 16) {
			// one presenter's presentations, through the schedule rows that join them
			try {
				// distinct keeps a presentation once even when the presenter has several schedule
				// rows for it; filter and the event id are bound to the two placeholders.
				List<String[]> ids = databaseHelper.getPresenterDao().queryRaw(
						"select distinct SchedulePresentationID from ScheduleData where SchedulePresenterID = ? and appEventID = ?",
						filter, getConference().getEventId()).getResults();
				for (String[] id : ids) {
					Presentation p = store.findPresentation(id[0]);
					// Schedule rows whose presentation id finds no presentation are skipped.
					if (p != null) {
						rows.add(p);
					}
				}
			} catch (SQLException e) {
				// On a database error the list keeps whatever rows were read before it, possibly
				// none.
				showDatabaseError();
			}
			return rows;
		}
		QueryParams qp = new QueryParams();
		qp.equalTo("appEventID", getConference().getEventId());
		if (code == 6) {
			qp.orderBy("presentationNumber");
		} else {
			qp.orderBy("PresentationTitleSorting COLLATE NOCASE");
		}
		rows.addAll(store.search(qp));
		// The track and session codes re-sort the title-ordered rows, and the stable sort keeps
		// titles in order inside each track or session. Codes 0, 3 and 13 (sortFor 1) and codes 4
		// and 5 (sortFor 3) are re-sorted by start instead, so with code 4 a 9:00 row comes before
		// a 10:30 row.
		if (code == 8 || code == 14) {
			Collections.sort(rows, new TextOrder(code));
		} else if (sortFor(code) == 1 || sortFor(code) == 3) {
			Collections.sort(rows, new TimeOrder());
		}
		return rows;
	}

	/** By date and start time. */
	static final class TimeOrder extends Navigator.StartOrder<Presentation> {
		@Override
		protected long start(Presentation p) {
			return Navigator.parseTime(p.getDate(), p.getStartTime());
		}
	}

	/** By track (code 8) or session name (code 14). */
	static final class TextOrder implements Comparator<Presentation> {
		final int code;

		TextOrder(int code) {
			this.code = code;
		}

		@Override
		public int compare(Presentation a, Presentation b) {
			String ka = code == 8 ? a.getTrack() : a.getSessionName();
			String kb = code == 8 ? b.getTrack() : b.getSessionName();
			// String.valueOf turns a missing track or session into the text "null", which then
			// sorts like any other name instead of throwing.
			return String.valueOf(ka).compareToIgnoreCase(String.valueOf(kb));
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		// Rows without an id are not opened.
		if (item instanceof Presentation && StringUtils.isNotEmpty(((Presentation) item).getId())) {
			Navigator.showPresentation(this, ((Presentation) item).getId());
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
