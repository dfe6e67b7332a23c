/*
 * The people type comes from the intent's Navigator.EXTRA_PEOPLE extra; for each search it decides
 * the query filters, the sort order and the manager that runs the query. search builds a
 * QueryParams always limited to the current event, and each manager is closed in finally after
 * returning its results. populateAdapter puts the results under one cached SearchSection in a
 * SearchResultsAdapter, and onChildClick handles taps on those rows.
 */
package com.velnevio.mydefaultpname;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;

import com.velnevio.mydefaultpname.adapters.SearchResultsAdapter;
import com.velnevio.mydefaultpname.appusers.AppUserManager;
import com.velnevio.mydefaultpname.attendees.AttendeeManager;
import com.velnevio.mydefaultpname.base.SearchBaseActivity;
import com.velnevio.mydefaultpname.db.QueryParams;
import com.velnevio.mydefaultpname.images.DisplayOptionsBuilder;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.posters.speakers.SpeakerSearcher;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.presenters.PresenterManager;
import com.velnevio.mydefaultpname.search.SearchSection;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.whoswho.WhoManager;
import com.velnevio.radiology2014.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One list of the event's stored people of one kind (Navigator.PEOPLE_*): app users, attendees,
 * who's who, speakers (and their bios) or poster presenters, narrowed by the text in the search
 * box. Rows are drawn and opened like the universal search's (SearchResultClickListener), except
 * that a speaker of the bios list opens the speaker's bio page.
 */
public class PeopleListActivity extends SearchBaseActivity implements ExpandableListView.OnChildClickListener {

	private SearchSection section;

	int peopleType() {
		// Without the extra, the screen lists app users.
		return getIntent().getIntExtra(Navigator.EXTRA_PEOPLE, Navigator.PEOPLE_APP_USERS);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.people_list;
	}

	/**
	 * Built on first use and kept, so the same instance serves as both list entry and map key in
	 * populateAdapter.
	 */
	private SearchSection section() {
		if (section == null) {
			switch (peopleType()) {
				case Navigator.PEOPLE_ATTENDEES:
					section = new SearchSection(7, "Attendees", R.layout.universal_attendee_row,
							getConfigInfo().showAttendeeOrg() ? SearchSection.ORG : 0);
					break;
				case Navigator.PEOPLE_WHOS_WHO:
					// The title is the configured label with an s appended, so "Member" becomes
					// "Members".
					section = new SearchSection(8, getConfigInfo().getWhosWhoLabel() + "s", R.layout.universal_presenter_row, 0);
					break;
				case Navigator.PEOPLE_SPEAKERS:
				case Navigator.PEOPLE_SPEAKER_BIOS:
					// Speakers and speaker bios share one section, with photos only when the
					// configuration turns them on.
					section = new SearchSection(2, "Speakers", R.layout.universal_presenter_row,
							getConfigInfo().showSpeakerPhotos() ? SearchSection.PHOTOS : 0);
					break;
				case Navigator.PEOPLE_POSTER_PRESENTERS:
					section = new SearchSection(4, "Poster Presenters", R.layout.universal_speaker_row, 0);
					break;
				default:
					section = new SearchSection(6, "App Users", R.layout.universal_app_user_row,
							"1".equals(getConfigInfo().getAppUserImageFlag()) ? SearchSection.PHOTOS : 0);
					break;
			}
		}
		return section;
	}

	@Override
	public List search(CharSequence input) {
		// Null input counts as empty and surrounding spaces are dropped, so "  smi " searches for
		// "smi".
		String text = input == null ? "" : input.toString().trim();
		QueryParams qp = new QueryParams();
		qp.equalTo("appEventID", getConference().getEventId());
		switch (peopleType()) {
			case Navigator.PEOPLE_ATTENDEES: {
				like(qp, text, "lastName", "firstName", "company", "city", "state", "country");
				qp.orderBy("lastName COLLATE NOCASE");
				AttendeeManager m = new AttendeeManager(getApplicationContext());
				try {
					return m.search(qp);
				} finally {
					m.close();
				}
			}
			case Navigator.PEOPLE_WHOS_WHO: {
				like(qp, text, "firstName", "lastName", "organization", "country", "specialty");
				// In SQLite, COLLATE NOCASE here applies only to firstName; lastName sorts with
				// the default collation.
				qp.orderBy("lastName, firstName COLLATE NOCASE");
				WhoManager m = new WhoManager(getApplicationContext());
				try {
					return m.search(qp);
				} finally {
					m.close();
				}
			}
			case Navigator.PEOPLE_SPEAKERS:
			// Speakers and bios run the same query; only the tap handling differs.
			case Navigator.PEOPLE_SPEAKER_BIOS: {
				like(qp, text, "presenterFullName2", "city", "state", "country");
				qp.orderBy("presenterLastName, presenterFirstName COLLATE NOCASE");
				PresenterManager m = new PresenterManager(getApplicationContext(), getConference());
				try {
					return m.search(qp);
				} finally {
					m.close();
				}
			}
			case Navigator.PEOPLE_POSTER_PRESENTERS: {
				like(qp, text, "posterPresenterName", "posterPresenterFirstName", "posterPresenterLastname",
						"posterPresenterOrganization");
				qp.orderBy("posterPresenterLastname, posterPresenterFirstName");
				SpeakerSearcher s = new SpeakerSearcher(getApplicationContext(), getConference());
				try {
					return s.findSpeakers(qp);
				} finally {
					s.close();
				}
			}
			default: {
				// App users are listed only with share status "1" and non-empty first and last
				// names, whatever the search text.
				qp.equalTo("shareStatus", "1");
				qp.notEqualTo("lastName", "");
				qp.notEqualTo("firstName", "");
				like(qp, text, "firstName", "lastName", "organization", "city", "state", "country");
				qp.orderBy("lastName COLLATE NOCASE");
				AppUserManager m = new AppUserManager(getApplicationContext(), getConference());
				try {
					return m.search(qp);
				} finally {
					m.close();
				}
			}
		}
	}

	/**
	 * Adds a likeAny condition for each column only when there is text, so an empty box returns
	 * every person of that type for the event.
	 */
	private static void like(QueryParams qp, String text, String... columns) {
		if (text.length() > 0) {
			for (String column : columns) {
				qp.likeAny(column, text);
			}
		}
	}

	@Override
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void populateAdapter(List results) {
		List<SearchSection> sections = new ArrayList<SearchSection>();
		HashMap<SearchSection, List> rows = new HashMap<SearchSection, List>();
		sections.add(section());
		// Both calls return the cached section, so the adapter finds the results under the same
		// key.
		rows.put(section(), results);
		ExpandableListView list = (ExpandableListView) getResultsView();
		list.setAdapter(new SearchResultsAdapter(this, sections, rows, imageLoader, getConference(),
				new DisplayOptionsBuilder().cacheInMemory().cacheOnDisk(true).build()));
		list.setOnChildClickListener(this);
		// The single group is expanded so the rows show without a tap.
		list.expandGroup(0);
		findViewById(R.id.empty).setVisibility(results.isEmpty() ? View.VISIBLE : View.GONE);
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		Object item = parent.getExpandableListAdapter().getChild(groupPosition, childPosition);
		// Only speakers on the bios list open a bio page; all other rows use the universal
		// search's click handling.
		if (item instanceof PresenterData && peopleType() == Navigator.PEOPLE_SPEAKER_BIOS) {
			PresenterData p = (PresenterData) item;
			Intent i = new Intent(this, AboutEventActivity.class);
			// First name Ann, last name Lee, credentials MD and no organization give "<h3>Ann Lee,
			// MD</h3>" followed by the bio, if there is one.
			i.putExtra("about_event_html", "<h3>" + p.getFn() + " " + p.getLn()
					+ (StringUtils.isNotEmpty(p.getCred()) ? ", " + p.getCred() : "") + "</h3>"
					+ (p.getOrg() != null ? "<p>" + p.getOrg() + "</p>" : "") + (p.getBio() != null ? p.getBio() : ""));
			startActivity(i);
			return true;
		}
		// Each other tap is handled by a new SearchResultClickListener for this activity.
		return new SearchResultClickListener(this).onChildClick(parent, v, groupPosition, childPosition, id);
	}

	/** The rows are children of the expandable list, so onChildClick takes their taps. */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
