/*
 * Static routes: each method builds an Intent for one screen or outside app and starts it through
 * start, and several public names are aliases that delegate to one route. The current conference
 * and configuration are read from the application on every call, not cached. Work for the server
 * is wrapped as SyncData, queued in a new SyncClient and sent at once. The calendar sync runs on
 * its own thread and copies bookmarked presentations into the device calendar. Times are read by
 * parseTime, which isHappening and StartOrder also use. initialize must run before launchEvent,
 * the only route that uses the stored context.
 */
package com.velnevio.mydefaultpname.navigation;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.widget.Toast;

import com.velnevio.mydefaultpname.AboutEventActivity;
import com.velnevio.mydefaultpname.BoothDisplayActivity;
import com.velnevio.mydefaultpname.BoothSearchActivity;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.HomeActivity;
import com.velnevio.mydefaultpname.LeaderboardActivity;
import com.velnevio.mydefaultpname.PeopleListActivity;
import com.velnevio.mydefaultpname.PosterListActivity;
import com.velnevio.mydefaultpname.PresentationDisplayActivity;
import com.velnevio.mydefaultpname.PresentationListActivity;
import com.velnevio.mydefaultpname.SettingsActivity;
import com.velnevio.mydefaultpname.WebviewActivity;
import com.velnevio.mydefaultpname.bitly.BitlyData;
import com.velnevio.mydefaultpname.booths.BoothShareable;
import com.velnevio.mydefaultpname.booths.ui.ExhibitorMapActivity;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.dataset.BoothData;
import com.velnevio.mydefaultpname.dataset.ConfigInfo;
import com.velnevio.mydefaultpname.dataset.MessageData;
import com.velnevio.mydefaultpname.messages.MessageDataStore;
import com.velnevio.mydefaultpname.db.QueryParams;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationDao;
import com.velnevio.mydefaultpname.presentations.PresentationShareable;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.qrcodes.LoginScannerActivity;
import com.velnevio.mydefaultpname.qrcodes.SimpleScannerActivity;
import com.velnevio.mydefaultpname.reporting.ReportingData;
import com.velnevio.mydefaultpname.sync.SyncClient;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The app's routes: each method opens the screen for one kind of content (or another app through
 * an Intent), or hands one piece of work (a report, a share link, a sync) to the server.
 * A Context that is not an Activity starts its screen in a new task.
 * List codes: see PresentationListActivity and PosterListActivity.
 */
public final class Navigator {

	/** Intent extras read by the list screens. */
	public static final String EXTRA_CODE = "listCode";
	public static final String EXTRA_BOOKMARKED_ONLY = "bookmarkedOnly";
	public static final String EXTRA_TITLE = "listTitle";
	public static final String EXTRA_FILTER = "listFilter";
	public static final String EXTRA_PEOPLE = "peopleType";

	/** People list kinds (PeopleListActivity). */
	public static final int PEOPLE_APP_USERS = 1;
	public static final int PEOPLE_ATTENDEES = 2;
	public static final int PEOPLE_WHOS_WHO = 3;
	public static final int PEOPLE_SPEAKERS = 4;
	public static final int PEOPLE_SPEAKER_BIOS = 5;
	public static final int PEOPLE_POSTER_PRESENTERS = 6;

	/**
	 * Null until initialize runs; only launchEvent reads it.
	 */
	private static Context appContext;

	private Navigator() {
	}

	/** Keeps the application context for the routes that get none (launchEvent). */
	public static void initialize(Context c) {
		// Keeps the application context rather than c itself, so an activity passed in is not held
		// after its life ends.
		appContext = c.getApplicationContext();
	}

	private static void start(Context c, Intent i) {
		// An activity started from a non-Activity context needs a new task; the flag is added only
		// then, so screens opened from activities stay in the caller's task.
		if (!(c instanceof Activity)) {
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		c.startActivity(i);
	}

	private static Conference conference() {
		return EventScribeApplication.getCurrentConference();
	}

	private static ConfigInfo config() {
		return EventScribeApplication.getConfigInfo();
	}

	// ---- lists of presentations and posters

	public static void browse(Activity a, int code, boolean bookmarkedOnly) {
		openList(a, code, bookmarkedOnly);
	}

	/**
	 * The code picks both the screen and the list: a code in isPosterCode's set goes to
	 * PosterListActivity, and any other, such as 14, goes to PresentationListActivity. Both get
	 * the code and the bookmark flag as extras.
	 */
	public static void openList(Activity a, int code, boolean bookmarkedOnly) {
		Intent i;
		if (isPosterCode(code)) {
			i = new Intent(a, PosterListActivity.class);
		} else {
			i = new Intent(a, PresentationListActivity.class);
		}
		i.putExtra(EXTRA_CODE, code);
		i.putExtra(EXTRA_BOOKMARKED_ONLY, bookmarkedOnly);
		start(a, i);
	}

	private static boolean isPosterCode(int code) {
		// Fixed set of list codes routed to the poster list; every other value, including negative
		// or unknown ones, goes to the presentation list.
		return code == 11 || code == 12 || code == 18 || code == 20 || code == 21;
	}

	public static void showPresentations(Activity a, int code, String title, String filter) {
		Intent i = new Intent(a, PresentationListActivity.class);
		i.putExtra(EXTRA_CODE, code);
		i.putExtra(EXTRA_TITLE, title);
		start(a, i);
	}

	public static void openPage(Activity a, int code, String title, String filter) {
		showPresentations(a, code, title, filter);
	}

	public static void openSchedule(Activity a, int code) {
		// Same list as browse, limited to bookmarked rows.
		openList(a, code, true);
	}

	public static void openSessions(Activity a) {
		// Uses the same code 14 that SearchCourseAction passes, but without a title extra.
		openList(a, 14, false);
	}

	/** Poster list; codes PosterListActivity reads as 100 + the showPosters code. */
	public static void showPosters(Activity a, int code, String title, String filter) {
		Intent i = new Intent(a, PosterListActivity.class);
		// Offset by 100, so showPosters(a, 5, ...) sends code 105.
		i.putExtra(EXTRA_CODE, 100 + code);
		start(a, i);
	}

	/** The presentations one presenter gives (code 16, filtered by the presenter's id). */
	public static void showPresenter(Activity a, PresenterData presenter) {
		Intent i = new Intent(a, PresentationListActivity.class);
		i.putExtra(EXTRA_CODE, 16);
		// The title is the first and last name joined by one space.
		i.putExtra(EXTRA_TITLE, presenter.getFn() + " " + presenter.getLn());
		i.putExtra(EXTRA_FILTER, presenter.getPresenterID());
		start(a, i);
	}

	/** The scavenger hunt's leaderboard (it fetches the feed itself). */
	public static void openLeaderboard(Activity a) {
		start(a, new Intent(a, LeaderboardActivity.class));
	}

	public static void showPresentation(Context c, String presentationId) {
		Intent i = new Intent(c, PresentationDisplayActivity.class);
		i.putExtra("presentationID", presentationId);
		start(c, i);
	}

	/**
	 * A poster opens its file (image or PDF address) in the web view; a poster without one is
	 * unavailable.
	 */
	public static void showPoster(Context c, PosterData poster) {
		// A null poster and an empty address both end in the unavailable toast instead of an empty
		// web view.
		if (poster != null && StringUtils.isNotEmpty(poster.getPosterImageURL())) {
			openInternal(c, poster.getPosterImageURL());
		} else {
			new UnavailableToast(c).run();
		}
	}

	// ---- people

	private static void openPeople(Activity a, int type) {
		Intent i = new Intent(a, PeopleListActivity.class);
		i.putExtra(EXTRA_PEOPLE, type);
		start(a, i);
	}

	public static void openAppUsers(Activity a) {
		openPeople(a, PEOPLE_APP_USERS);
	}

	public static void openAttendees(Activity a) {
		openPeople(a, PEOPLE_ATTENDEES);
	}

	public static void openWhosWho(Activity a) {
		openPeople(a, PEOPLE_WHOS_WHO);
	}

	public static void openSpeakers(Activity a) {
		openPeople(a, PEOPLE_SPEAKERS);
	}

	public static void openSpeakerBios(Activity a) {
		openPeople(a, PEOPLE_SPEAKER_BIOS);
	}

	public static void openPosterPresenters(Activity a) {
		openPeople(a, PEOPLE_POSTER_PRESENTERS);
	}

	// ---- messages

	/** The event's messages as one page of HTML, each title over its date and text. */
	public static void openMessages(Context c) {
		// Closed in finally, so a failing query still releases the store; the exception then
		// propagates and no screen opens.
		MessageDataStore store = new MessageDataStore(c.getApplicationContext());
		List<MessageData> messages;
		try {
			QueryParams qp = new QueryParams();
			// Keeps only messages whose appEventID equals the current conference's event id.
			qp.equalTo("appEventID", conference().getEventId());
			messages = store.query(qp);
		} finally {
			store.close();
		}
		StringBuilder html = new StringBuilder();
		// An empty result still opens the screen, with empty HTML.
		for (MessageData m : messages) {
			html.append("<h3>").append(m.getTitle()).append("</h3>");
			// The italic date line is left out when a message has no date.
			if (m.getMessageDate() != null) {
				html.append("<p><i>").append(m.getMessageDate()).append("</i></p>");
			}
			html.append("<p>").append(m.getMessage()).append("</p>");
		}
		Intent i = new Intent(c, AboutEventActivity.class);
		i.putExtra("about_event_html", html.toString());
		start(c, i);
	}

	/** One message is shown as a page of HTML: its title over its text. */
	public static void openMessage(Context c, MessageData message) {
		Intent i = new Intent(c, AboutEventActivity.class);
		// Unlike openMessages, there is no date line, and the text is not wrapped in a paragraph.
		i.putExtra("about_event_html", "<h3>" + message.getTitle() + "</h3>" + message.getMessage());
		start(c, i);
	}

	// ---- exhibitors and sponsors

	public static void openBoothDetail(Activity a, BoothData booth) {
		Intent i = new Intent(a, BoothDisplayActivity.class);
		// Passed whole as an extra, which compiles only because BoothData matches one of
		// putExtra's Serializable or Parcelable overloads.
		i.putExtra("boothData", booth);
		start(a, i);
	}

	public static void openExhibitorList(Activity a) {
		Intent i = new Intent(a, BoothSearchActivity.class);
		// Same screen as openSponsors; the two are told apart by which boolean extra is set to
		// true.
		i.putExtra("isExhibitor", true);
		start(a, i);
	}

	public static void openExhibitorHub(Activity a) {
		start(a, new Intent(a, ExhibitorMapActivity.class));
	}

	/** The floor plan: the exhibitor map screen with its map frame shown. */
	public static void openMaps(Activity a) {
		Intent i = new Intent(a, ExhibitorMapActivity.class);
		i.putExtra("showMapExtra", true);
		start(a, i);
	}

	public static void openSponsors(Activity a) {
		Intent i = new Intent(a, BoothSearchActivity.class);
		i.putExtra("isSponsors", true);
		start(a, i);
	}

	// ---- other screens

	public static void openScanner(Activity a) {
		start(a, new Intent(a, SimpleScannerActivity.class));
	}

	/** The QR tile (the account's login code) opens the login scanner, which reads that code on this device. */
	public static void openQrCode(Context c) {
		start(c, new Intent(c, LoginScannerActivity.class));
	}

	public static void openSettings(Activity a) {
		start(a, new Intent(a, SettingsActivity.class));
	}

	public static void openEventInfo(Activity a) {
		Intent i = new Intent(a, AboutEventActivity.class);
		i.putExtra("about_event_html", config().getAboutEventHtml());
		start(a, i);
	}

	/** Without a stored Brickwall grid, the event opens on the classic home screen. */
	public static void launchEvent(String eventId, int origin) {
		// eventId and origin are not read: this always opens HomeActivity from the application
		// context, and therefore in a new task.
		start(appContext, new Intent(appContext, HomeActivity.class));
	}

	// ---- web pages and other apps

	public static void openInternal(Context c, String url) {
		Intent i = new Intent(c, WebviewActivity.class);
		i.putExtra("webview_url", url);
		start(c, i);
	}

	public static void openInWebView(Context c, String url) {
		openInternal(c, url);
	}

	public static void openWebLink(Context c, String url) {
		openInternal(c, url);
	}

	public static void openWebsite(Activity a, String url) {
		openInternal(a, url);
	}

	public static void openExternal(Context c, String url) {
		// Any app that handles ACTION_VIEW for the address may open it; when none can,
		// startActivity throws ActivityNotFoundException.
		start(c, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	public static void openExternalLink(Context c, String url) {
		openExternal(c, url);
	}

	public static void openInBrowser(Context c, String url) {
		openExternal(c, url);
	}

	public static void openSocialMedia(Activity a) {
		// Opens the Facebook address in the in-app web view, unlike the footer's Facebook button,
		// which goes to an outside app through openInBrowser.
		openInternal(a, config().getFacebookURL());
	}

	public static void openSurveys(Activity a) {
		openInternal(a, config().getSurveysURL());
	}

	public static void openPhotos(Activity a) {
		openInternal(a, config().getPhotosURL());
	}

	public static void openStaticPage(Activity a) {
		openInternal(a, config().getStaticPageURL());
	}

	public static void openFeedback(Activity a) {
		// A mailto: address with the configured feedback email fills in the recipient, and the
		// chooser lets the user pick the mail app.
		Intent i = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + config().getFeedbackEmail()));
		i.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
		start(a, Intent.createChooser(i, "Send feedback"));
	}

	public static void openStoreListing(Activity a, String packageName) {
		// The market: scheme hands the listing for the given package to a store app on the device.
		start(a, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
	}

	public static void share(Activity a, PresentationShareable shareable) {
		// A null presentation shareable shares nothing.
		if (shareable == null) {
			return;
		}
		shareText(a, shareable.getSubject(), shareable.getText());
	}

	public static void share(Activity a, BoothShareable shareable) {
		shareBooth(a, shareable);
	}

	public static void shareBooth(Activity a, BoothShareable shareable) {
		shareText(a, shareable.getSubject(), shareable.getText());
	}

	private static void shareText(Activity a, String subject, String text) {
		Intent i = new Intent(Intent.ACTION_SEND);
		// Plain text with a subject and body, offered through a chooser titled Share.
		i.setType("text/plain");
		i.putExtra(Intent.EXTRA_SUBJECT, subject);
		i.putExtra(Intent.EXTRA_TEXT, text);
		start(a, Intent.createChooser(i, "Share"));
	}

	// ---- work handed to the server (through the sync queue)

	private static void post(Context c, String dataId, String dataType, String postData) {
		// A new client per call; the entry is queued and send runs right away, so each report
		// triggers its own send.
		SyncClient client = new SyncClient(c, conference());
		SyncData data = new SyncData();
		data.setDataId(dataId);
		data.setDataType(dataType);
		data.setPostData(postData);
		client.addData(data);
		client.send();
	}

	/** Queues and sends a view report (ReportingData: data id, data type, event). */
	public static void report(Context c, ReportingData data) {
		// The report's event id travels as the post data.
		post(c, data.getDataId(), data.getDataType(), data.getAppEventID());
	}

	public static void logBoothView(Context c, BoothShareable shareable) {
		// Booth views post the booth id under the type BoothViewsData, with the current event id
		// as the post data.
		post(c, shareable.getBoothData().getBoothID(), "BoothViewsData", conference().getEventId());
	}

	/** Registers the share link of a presentation or booth with the server. */
	public static void shortenUrl(Context c, BitlyData data, String url) {
		// The post data is type, event id and url joined by @@@; for example type T, event E and
		// url U give T@@@E@@@U, while the data id goes separately.
		post(c, data.getDataId(), "BitlyData",
				TextUtils.join("@@@", new String[] { data.getDataType(), data.getAppEventID(), url }));
	}

	public static void logBitlyShare(Context c, BitlyData data, String url) {
		shortenUrl(c, data, url);
	}

	/** Sends the queued sync entries of the event. */
	public static void syncEventData(Context c, Conference conf) {
		// Adds nothing, so only entries already queued are sent.
		new SyncClient(c, conf).send();
	}

	public static void showSyncResult(Context c, SyncData data, String okMessage, String failMessage) {
		// Long toast whose text depends on the data's synced flag.
		Toast.makeText(c, data.isSynced() ? okMessage : failMessage, Toast.LENGTH_LONG).show();
	}

	/**
	 * Writes the event's bookmarked presentations into the device's first calendar, once each
	 * (an entry with the same title and start is not added again). Runs off the caller's thread.
	 */
	public static void syncCalendar(Context c, String eventId) {
		// Uses the application context, so the background thread does not keep the calling
		// activity alive.
		new Thread(new CalendarSync(c.getApplicationContext(), eventId)).start();
	}

	static final class CalendarSync implements Runnable {
		final Context context;
		final String eventId;

		CalendarSync(Context context, String eventId) {
			this.context = context;
			this.eventId = eventId;
		}

		@Override
		public void run() {
			try {
				// Any runtime failure ends the sync quietly; events inserted before the failure
				// stay in the calendar.
				sync();
			} catch (RuntimeException e) {
				// no calendar provider or no permission: nothing to sync into
			}
		}

		void sync() {
			ContentResolver cr = context.getContentResolver();
			long calendarId;
			// Takes the first calendar in the provider's order; a null cursor or no calendar at
			// all means nothing is written.
			Cursor cals = cr.query(CalendarContract.Calendars.CONTENT_URI,
					new String[] { CalendarContract.Calendars._ID }, null, null, null);
			if (cals == null) {
				return;
			}
			try {
				if (!cals.moveToFirst()) {
					return;
				}
				calendarId = cals.getLong(0);
			} finally {
				cals.close();
			}
			PresentationDao dao = new PresentationDao(context, conference());
			List<? extends Presentation> presentations;
			try {
				QueryParams qp = new QueryParams();
				qp.equalTo("appEventID", eventId);
				presentations = dao.search(qp);
			} finally {
				// Closed in finally, so the dao is released even when the search fails.
				dao.close();
			}
			for (Presentation p : presentations) {
				if (!p.isBookmarked()) {
					continue;
				}
				// An unreadable start skips the presentation. An end that is earlier or unreadable
				// (-1) is raised to the start, so a start of 10:00 AM with an end of 9:00 AM gives
				// a zero-length event.
				long begin = parseTime(p.getDate(), p.getStartTime());
				long end = parseTime(p.getDate(), p.getEndTime());
				if (begin < 0) {
					continue;
				}
				if (end < begin) {
					end = begin;
				}
				// A row with the same title and start in any calendar counts as present, so
				// running the sync again adds no duplicates.
				Cursor existing = cr.query(CalendarContract.Events.CONTENT_URI,
						new String[] { CalendarContract.Events._ID },
						CalendarContract.Events.TITLE + " = ? AND " + CalendarContract.Events.DTSTART + " = ?",
						new String[] { p.getTitle(), String.valueOf(begin) }, null);
				// A null cursor is taken as no match, and the event is inserted.
				if (existing != null) {
					try {
						if (existing.moveToFirst()) {
							continue;
						}
					} finally {
						existing.close();
					}
				}
				ContentValues values = new ContentValues();
				values.put(CalendarContract.Events.CALENDAR_ID, calendarId);
				values.put(CalendarContract.Events.TITLE, p.getTitle());
				values.put(CalendarContract.Events.EVENT_LOCATION, p.getRoom());
				values.put(CalendarContract.Events.DTSTART, begin);
				values.put(CalendarContract.Events.DTEND, end);
				// Stamped with the device's default zone, the same zone parseTime used to read the
				// times.
				values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
				cr.insert(CalendarContract.Events.CONTENT_URI, values);
			}
		}
	}

	/** Date and time as the feeds give them ("MM/dd/yyyy", "h:mm a"); -1 when unreadable. */
	public static long parseTime(String date, String time) {
		try {
			// Locale.US makes the AM/PM marker parse the same on every device, and the result is
			// in the device's default time zone. Both parts are trimmed before joining with one
			// space; a null date or time throws in trim and also yields -1.
			return new SimpleDateFormat("MM/dd/yyyy h:mm a", Locale.US).parse(date.trim() + " " + time.trim()).getTime();
		} catch (ParseException | RuntimeException e) {
			return -1;
		}
	}

	/** Whether now lies between the start and end time on the date; an unreadable start never does. */
	public static boolean isHappening(String date, String startTime, String endTime, long now) {
		long start = parseTime(date, startTime);
		long end = parseTime(date, endTime);
		// The start must parse, and the end counts as at least the start, so an unreadable end
		// (-1) shrinks the window to the start instant alone.
		return start >= 0 && start <= now && now <= Math.max(start, end);
	}

	/** Orders rows by their start (parseTime); rows whose time cannot be read keep their order at the end. */
	public abstract static class StartOrder<T> implements Comparator<T> {
		protected abstract long start(T row);

		@Override
		public int compare(T a, T b) {
			long ta = start(a);
			long tb = start(b);
			if (ta < 0 || tb < 0) {
				// Unreadable values sort after readable ones: for ta < 0 and tb >= 0 the result is
				// 1 - 0 = 1, and two unreadable rows compare equal, so a stable sort keeps their
				// order.
				return (ta < 0 ? 1 : 0) - (tb < 0 ? 1 : 0);
			}
			// Compares instead of subtracting, so large times cannot overflow the int result.
			return ta < tb ? -1 : (ta == tb ? 0 : 1);
		}
	}
}
