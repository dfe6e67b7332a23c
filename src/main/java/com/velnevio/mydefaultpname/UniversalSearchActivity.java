/*
 * Searches the current event's data types from one query and shows the matches grouped by type in
 * an expandable list. For each type the config enables, onCreate creates a data manager and a
 * SearchSection holding a group id, label, row layout and display flags. search runs one query per
 * enabled type in a fixed order and keeps only non-empty result lists, recording them in
 * searchSections and resultsBySection. populateAdapter builds the list adapter from those two
 * fields. showLoading and showContent switch between the loading indicator, the results and the
 * help text, and onDestroy closes the managers.
 */
package com.velnevio.mydefaultpname;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevio.mydefaultpname.actionbar.factory.ActionBarFactory;
import com.velnevio.mydefaultpname.adapters.SearchResultsAdapter;
import com.velnevio.mydefaultpname.appusers.AppUserManager;
import com.velnevio.mydefaultpname.attendees.AttendeeData;
import com.velnevio.mydefaultpname.attendees.AttendeeManager;
import com.velnevio.mydefaultpname.banners.BannerLoader;
import com.velnevio.mydefaultpname.base.SearchBaseActivity;
import com.velnevio.mydefaultpname.booths.BoothManager;
import com.velnevio.mydefaultpname.dataset.AppUser;
import com.velnevio.mydefaultpname.dataset.BoothData;
import com.velnevio.mydefaultpname.db.QueryParams;
import com.velnevio.mydefaultpname.images.DisplayOptionsBuilder;
import com.velnevio.mydefaultpname.images.ImageLoaderFactory;
import com.velnevio.mydefaultpname.labels.LabelProvider;
import com.velnevio.mydefaultpname.search.SearchSection;
import com.velnevio.mydefaultpname.posters.PosterDao;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.speakers.SpeakerSearcher;
import com.velnevio.mydefaultpname.presentations.PresentationDao;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.presenters.PresenterManager;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.whoswho.WhoData;
import com.velnevio.mydefaultpname.whoswho.WhoManager;
import com.velnevio.radiology2014.R;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UniversalSearchActivity extends SearchBaseActivity {
	
	ArrayAdapter adapter = null;
	private BannerLoader bannerLoader = null;
	
	/* Managers for each data type */
	private PresentationDao presentationManager = null;
	private PosterDao posterManager = null;
	private BoothManager boothManager = null;
	private SpeakerSearcher speakerSearcher = null;
	private PresenterManager presenterManager = null;
	private AppUserManager appUserManager = null;
	private AttendeeManager attendeeManager = null;
	private WhoManager whoManager = null;
	
	// Configurables (labels)
	private LabelProvider labelProvider = null;
	/**
	 * The null labels are filled in onCreate from the config's label table; the presentation, app
	 * user and attendee labels are fixed strings.
	 */
	private String speakerLabel = null;
	private String presentationLabel = "Presentations";
	private String presenterLabel = null;
	private String exhibitorLabel = null;
	private String posterLabel = null;
	private String appUserLabel = "App Users";
	private String attendeeLabel = "Attendees";
	private String whoLabel = null;
	
	// Search sections for displaying results.
	private SearchSection presentationSection = null;
	private SearchSection presenterSection = null;
	private SearchSection exhibitorSection = null;
	private SearchSection posterSection = null;
	private SearchSection speakerSection = null;
	private SearchSection appUserSection = null;
	private SearchSection attendeeSection = null;
	private SearchSection whoSection = null;
	
	/**
	 * Rebuilt by each search with text and read by populateAdapter. Both stay null until the first
	 * such search.
	 */
	List<SearchSection> searchSections;
	/**
	 * The keys are the same section objects placed in searchSections, so each listed section finds
	 * its results here.
	 */
	HashMap<SearchSection, List> resultsBySection;
	
	/**
	 * Built at field initialisation, before onCreate, and attached to the search box at the end of
	 * onCreate.
	 */
	private TextView.OnEditorActionListener searchActionListener = new SearchEditorActionListener(this);

	@Override
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.bannerLoader = new BannerLoader();
		
		labelProvider = new LabelProvider(getConfigInfo().getLabels());
		// A plural is formed by appending "s", so a label "Speaker" becomes "Speakers". Exhibitor
		// and poster labels are used as given.
		presenterLabel = labelProvider.getLabel(1) + "s";
		exhibitorLabel = labelProvider.getLabel(10);
		posterLabel = labelProvider.getLabel(12);
		speakerLabel = labelProvider.getLabel(2) + "s";
		whoLabel = getConfigInfo().getWhosWhoLabel() + "s";
		
		if (getConfigInfo().hasPresentations()) {
			this.presentationManager = new PresentationDao(this.getApplicationContext(), getEventConfig());
			this.presenterManager = new PresenterManager(this.getApplicationContext(), getEventConfig());
			
			// Presentation flags start from a preset bit, and NUMBERS is OR-ed in when the event
			// has presentation numbers, so both bits can be set together.
			int presentationFlags = 0x00100000;
			if (getConfigInfo().hasPresentationNumbers()) {
				presentationFlags |= SearchSection.NUMBERS;
			}
			
			int presenterFlags = 0;
			if (getConfigInfo().showSpeakerPhotos()) {
				presenterFlags |= SearchSection.PHOTOS;
			}
			
			// Section ids run from 1 to 8 across the types set up in onCreate. A section stays
			// null when its type is disabled, and search only touches sections of enabled types.
			presentationSection = new SearchSection(1, presentationLabel, R.layout.universal_presentation_row, presentationFlags);
			presenterSection = new SearchSection(2, presenterLabel, R.layout.universal_presenter_row, presenterFlags);
		}
		
		if (getConfigInfo().hasPosters()) {
			this.posterManager = new PosterDao(this.getApplicationContext());
			this.speakerSearcher = new SpeakerSearcher(this.getApplicationContext(), getEventConfig());
			
			// The poster and poster-speaker sections never get display flags.
			int posterFlags = 0;
			int posterSpeakerFlags = 0;
			posterSection = new SearchSection(3, posterLabel, R.layout.universal_poster_row, posterFlags);
			speakerSection = new SearchSection(4, speakerLabel, R.layout.universal_speaker_row, posterSpeakerFlags);
		}
		
		if (getConfigInfo().hasExhibitors()) {
			this.boothManager = new BoothManager(this.getApplicationContext(), getEventConfig());
			
			int exhibitorFlags = 0;
			if(getConfigInfo().showExBooths()){
				exhibitorFlags |= SearchSection.NUMBERS;
			}
			// This flag is read through the event's own config rather than through getConfigInfo.
			if (getEventConfig().getConfig().hideExLogos()) {
				exhibitorFlags |= SearchSection.HIDE_LOGOS;
			}
			exhibitorSection = new SearchSection(5, exhibitorLabel, R.layout.universal_exhibitor_row, exhibitorFlags);
		}
		
		if (getConfigInfo().hasAppUsers()) {
			int flags = 0;
			// Photos are shown only when the flag is exactly "1"; with the literal first, a null
			// flag gives false.
			if ("1".equals(getConfigInfo().getAppUserImageFlag())) {
				flags |= SearchSection.PHOTOS;
			}
			this.appUserSection = new SearchSection(6, appUserLabel, R.layout.universal_app_user_row, flags);
			this.appUserManager = new AppUserManager(this.getApplicationContext(), getEventConfig());
		}
	
		if (getConfigInfo().hasAttendees()) {
			this.attendeeManager = new AttendeeManager(this.getApplicationContext());
			
			int attendeeFlags = 0;
			if (getConfigInfo().showAttendeeOrg()) {
				attendeeFlags |= SearchSection.ORG;
			}
			
			this.attendeeSection = new SearchSection(7, attendeeLabel, R.layout.universal_attendee_row, attendeeFlags);
		}
		
		if (getConfigInfo().hasWhosWho()) {
			this.whoManager = new WhoManager(this.getApplicationContext());
			
			int whoFlags = 0;
			// Who's who rows reuse the presenter row layout.
			this.whoSection = new SearchSection(8, whoLabel, R.layout.universal_presenter_row, whoFlags);
		}
		
		// This lookup needs super.onCreate to have set a content view containing R.id.search_box;
		// otherwise searchBox is null.
		final EditText searchBox = (EditText) findViewById(R.id.search_box);
		searchBox.setOnEditorActionListener(this.searchActionListener);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// if the data type exists, close its manager
		if (getConfigInfo().hasPresentations()) {
			presentationManager.close();
			presenterManager.close();
		}
		if (getConfigInfo().hasPosters()) {
			posterManager.close();
			speakerSearcher.close();
		}
		if (getConfigInfo().hasExhibitors()) {
			boothManager.close();
		}
		if (getConfigInfo().hasAppUsers()) {
			appUserManager.close();
		}
		if (getConfigInfo().hasAttendees()) {
			attendeeManager.close();
		}
		if (getConfigInfo().hasWhosWho()) {
			whoManager.close();
		}
	}
	
	/** Shows loading icon only if search is non-empty. */
	@Override
	protected final void showLoading() {
		// With an empty query the spinner and results are hidden and the help text is shown
		// instead.
		if (StringUtils.hasText(query)) {
			findViewById(R.id.loading).setVisibility(View.VISIBLE);
			getResultsView().setVisibility(View.GONE);
			findViewById(R.id.universalSearchHelpTV).setVisibility(View.GONE);
		} else {
			findViewById(R.id.loading).setVisibility(View.GONE);
			getResultsView().setVisibility(View.GONE);
			findViewById(R.id.universalSearchHelpTV).setVisibility(View.VISIBLE);
		}
	}
	
	/** Shows the results view only if search is non-empty. */
	@Override
	protected final void showContent() {
		// An empty query changes nothing here, so the help text that showLoading displayed stays
		// visible.
		if (StringUtils.hasText(query)) {
			findViewById(R.id.loading).setVisibility(View.GONE);
			getResultsView().setVisibility(View.VISIBLE);
			findViewById(R.id.universalSearchHelpTV).setVisibility(View.GONE);
		}
	}
	
	@Override
	protected final int getLayoutId() {
		return R.layout.universal_search;
	}
	
	@Override
	protected void onResume() {
	  super.onResume();
	}

	@Override
	protected final CharSequence getTitleText() {
		return "";
	}

	@Override
	public final boolean showsHomeButton() {
		return true;
	}
	
	@Override
	public final boolean keepsStatusBar() {
		return true;
	}
	
	@Override
	protected final void configureActionBar() {
		// The title stays empty, matching getTitleText and hasTitleBar.
		actionBar = ActionBarFactory.create(16, getEventConfig());
		// Replaces the default bar that loadHeader built with a new one. Because hasTitleBar is
		// false, onCreate also requests no title and onCreateOptionsMenu adds no search item, so
		// this screen offers no link to itself.
		actionBar.setTitle("");
	}
	
	@Override
	protected final void loadBanner() {
		// Runs from onPostCreate, after onCreate has created bannerLoader. The banner is looked up
		// under the fixed key "Search", and the click listener is set only if that load does not
		// throw. On a database error the base method retries with pageName and hides the banner if
		// that also fails.
		try {
			bannerLoader.load((ImageView) findViewById(R.id.banner), getEventConfig(), "Search", getResources().getConfiguration().orientation);
			((ImageView) findViewById(R.id.banner)).setOnClickListener(new BannerClickListener(this));				  
		} 
		catch (SQLException e) {
            super.loadBanner();
		}				
	}
	
	@Override
	public final boolean hasTitleBar() {
		return false;
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public final List search(CharSequence query) {
		List results = null;
		
		if (StringUtils.hasText(query)) {
			
			final String queryString = query.toString();
			results = new ArrayList();
			searchSections = new ArrayList<SearchSection>();
			resultsBySection = new HashMap<SearchSection, List>(); 
			// Every block follows one pattern. It restricts the query to the current event id,
			// chains likeAny over the type's text columns, sets the order, runs the query, and
			// records the list only when it is non-empty. Block order fixes group order: a query
			// matching only booths and attendees gives searchSections [exhibitor, attendee] and a
			// two-element result.
			if(getConfigInfo().hasPresentations()){
				/* First, need to search for presentations */
				QueryParams presentationQp = new QueryParams();
				presentationQp.equalTo("appEventID", getEventConfig().getEventId());
				presentationQp.likeAny("PresentationTitleSorting", queryString)
					.likeAny("presentationNumber", queryString)
					.likeAny("presentationKeywords", queryString)
					.likeAny("presentationRoom", queryString)
					.likeAny("authorsDisplay", queryString);
				presentationQp.orderBy("PresentationTitleSorting COLLATE NOCASE");
				List<PresentationData> presentations = presentationManager.search(presentationQp);
							
				if (presentations.size() > 0) {
						results.add(presentations);
						searchSections.add(presentationSection);
						resultsBySection.put(presentationSection, presentations);
				}
				
				/* Next, we search for presenters. */
				QueryParams presenterQp = new QueryParams();
				presenterQp.equalTo("appEventID", getEventConfig().getEventId());
				presenterQp.likeAny("presenterFullName2", queryString)
					.likeAny("city", queryString)
					.likeAny("state", queryString)
					.likeAny("country", queryString);
				// In SQL, COLLATE NOCASE attaches only to the term it follows, here
				// presenterFirstName; presenterLastName sorts with the default collation. The same
				// holds for the who's who order below.
				presenterQp.orderBy("presenterLastName, presenterFirstName COLLATE NOCASE");
				List<PresenterData> presenters = presenterManager.search(presenterQp);
				
				if (presenters.size() > 0) {
					results.add(presenters);
					searchSections.add(presenterSection);
					resultsBySection.put(presenterSection, presenters);
				}				
			}
			if (getConfigInfo().hasExhibitors()) {
				/* Then search for exhibitor booths. */ 
				QueryParams boothQp = new QueryParams();
				boothQp.equalTo("appEventID", getEventConfig().getEventId());
				// Only booths flagged isExhibitor "1" are searched. BoothOrderModifier DESC puts
				// higher modifiers first, and company names break ties.
				boothQp.equalTo("isExhibitor", "1");
				boothQp.likeAny("companyName", queryString)
					.likeAny("companyBoothNumber", queryString)
					.likeAny("companyKeywords", queryString)
					.likeAny("companyCity", queryString)
					.likeAny("companyState", queryString)
					.likeAny("companyCountry", queryString)
					.likeAny("companyEmail", queryString)
					.likeAny("companyFacebook", queryString)
					.likeAny("companyTwitter", queryString);
				boothQp.orderBy("BoothOrderModifier DESC, companyName COLLATE NOCASE");
				List<BoothData> booths = boothManager.search(boothQp);
				
				if (booths.size() > 0) {
					results.add(booths);
					searchSections.add(exhibitorSection);
					resultsBySection.put(exhibitorSection, booths);
				}
			}
			// and posters
			if (getConfigInfo().hasPosters()) {
				QueryParams posterQp = new QueryParams();
				posterQp.equalTo("appEventID", getEventConfig().getEventId());
				posterQp.likeAny("posterTitleSorting", queryString)
				.likeAny("posterNumber", queryString)
				.likeAny("posterPresenterName", queryString)
				.likeAny("posterKeywords", queryString)
				.likeAny("posterPresenterFirstName", queryString)
				.likeAny("posterPresenterLastname", queryString)
				.likeAny("posterTrack", queryString)
				.likeAny("topic", queryString);
				posterQp.orderBy("posterTitleSorting COLLATE NOCASE");
				List<PosterData> posters = posterManager.search(posterQp);
				if (posters.size() > 0) {
					results.add(posters);
					searchSections.add(posterSection);
					resultsBySection.put(posterSection, posters);
				}
				
				// Speakers are found through the poster presenter columns by a separate searcher,
				// so a match on a presenter name can fill both the poster group and the speaker
				// group.
				QueryParams speakerQParams = new QueryParams();
				speakerQParams.equalTo("appEventID", getEventConfig().getEventId());
				speakerQParams.likeAny("posterPresenterName", queryString)
					.likeAny("posterPresenterFirstName", queryString)
					.likeAny("posterPresenterLastname", queryString)
					.likeAny("posterTrack", queryString)
					.likeAny("posterKeywords", queryString)
					.likeAny("topic", queryString)
					.likeAny("country", queryString)
					.likeAny("posterPresenterState", queryString)
					.likeAny("posterPresenterPosition", queryString) 
					.likeAny("posterPresenterOrganization", queryString);
				speakerQParams.orderBy("posterPresenterLastname, posterPresenterFirstName");
				List speakers = speakerSearcher.findSpeakers(speakerQParams);
				if (speakers.size() > 0) {
					results.add(speakers);
					searchSections.add(speakerSection);
					resultsBySection.put(speakerSection, speakers);
				}
				
			}
			if (getConfigInfo().hasAppUsers()) {
				QueryParams userQp = new QueryParams();
				userQp.equalTo("appEventID", getEventConfig().getEventId());
				// An app user is listed only with shareStatus "1" and with non-empty first and
				// last names.
				userQp.equalTo("shareStatus", "1");
				userQp.notEqualTo("lastName", "");
				userQp.notEqualTo("firstName", "");
				userQp.likeAny("firstName", queryString)
					.likeAny("lastName", queryString)
					.likeAny("organization", queryString)
					.likeAny("city", queryString)
					.likeAny("state", queryString)
					.likeAny("country", queryString);
				userQp.orderBy("lastName COLLATE NOCASE");
				List<AppUser> userResults = appUserManager.search(userQp);
				
				if (userResults.size() > 0) {
					results.add(userResults);
					searchSections.add(appUserSection);
					resultsBySection.put(appUserSection, userResults);
				}
			}
			if (getConfigInfo().hasAttendees()) {
				QueryParams attendeeQp = new QueryParams();
				attendeeQp.equalTo("appEventID", getEventConfig().getEventId());
				attendeeQp.likeAny("lastName", queryString)
					.likeAny("firstName", queryString)
					.likeAny("company", queryString)
					.likeAny("twitter", queryString)
					.likeAny("city", queryString)
					.likeAny("state", queryString)
					.likeAny("country", queryString)
					.likeAny("expertizeArea", queryString);
				attendeeQp.orderBy("lastName COLLATE NOCASE");
				List<AttendeeData> attendeeResults = attendeeManager.search(attendeeQp);
				
				if (attendeeResults.size() > 0) {
					results.add(attendeeResults);
					searchSections.add(attendeeSection);
					resultsBySection.put(attendeeSection, attendeeResults);
				}
			}
			if (getConfigInfo().hasWhosWho()) {
				QueryParams whoQp = new QueryParams();
				whoQp.equalTo("appEventID", getEventConfig().getEventId());
				whoQp.likeAny("firstName", queryString)
					.likeAny("lastName", queryString)
					.likeAny("organization", queryString)
					.likeAny("country", queryString)
					.likeAny("specialty", queryString);
				whoQp.orderBy("lastName, firstName COLLATE NOCASE");
				List<WhoData> whoResults = whoManager.search(whoQp);
				
				if (whoResults.size() > 0) {
					results.add(whoResults);
					searchSections.add(whoSection);
					resultsBySection.put(whoSection, whoResults);
				}				
			}
		} // end if query.hasText
		
		return results;
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public final void populateAdapter(final List results) {
		// Reads searchSections and resultsBySection rather than its results argument, so it relies
		// on an earlier search with text having set them. Each call makes a new adapter. Images
		// come from getImageLoader(0), cached in memory and on disk, with each view reset before
		// its image loads. Child clicks go to SearchResultClickListener.
		final SearchResultsAdapter adapter = new SearchResultsAdapter(this, searchSections, resultsBySection, ImageLoaderFactory.getImageLoader(0), getEventConfig(), new DisplayOptionsBuilder().cacheInMemory().resetViewBeforeLoading(true).cacheOnDisk().build());
		((ExpandableListView) getResultsView()).setAdapter(adapter);		
		((ExpandableListView) getResultsView()).setOnChildClickListener(new SearchResultClickListener(this));
	}
	
	/**
	 * Rows are opened through the child click listener set in populateAdapter, so this callback does
	 * nothing.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
