/*
 * Walks the app's routes, lists, drawer, settings, screen time and leaderboard under Robolectric
 * against the stub server's data. start() builds the launcher and runs its config service and the
 * event sync before any route is taken. Navigator calls queue an intent, which next() pops and
 * which expect() or open() then checks or builds. The lists load in the background, so await and
 * other polling loops idle the main looper until rows or server posts appear.
 */
package com.velnevio.mydefaultpname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.velnevio.mydefaultpname.appusers.ui.AppUserView;
import com.velnevio.mydefaultpname.booths.ui.ExhibitorMapActivity;
import com.velnevio.mydefaultpname.images.FileLocator;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.presentations.PresentationDao;
import com.velnevio.mydefaultpname.qrcodes.LoginScannerActivity;
import com.velnevio.mydefaultpname.qrcodes.SimpleScannerActivity;
import com.velnevio.mydefaultpname.settings.SettingsInfo;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.utils.LoginPrefs;
import com.velnevio.radiology2014.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The drawer, routes, lists, settings, screen time and sync messages, and the leaderboard, reached through the app's routes on the stub server's data. */
public class NavigationTest extends StubServerTest {

	/**
	 * This is the context that every Navigator call in a test starts from, and it is set by
	 * start().
	 */
	Activity launcher;

	/** Starts the launcher, which fetches the config, then syncs the event data. */
	void start() throws Exception {
		launcher = Robolectric.buildActivity(BannerActivity.class).setup().get();
		runStartedServices();
		syncEventData();
	}

	/**
	 * It pops the queued intent, so a second call returns the intent after it, or null.
	 */
	static Intent next() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/**
	 * A null key checks only the target class. Otherwise the extra must equal value, so an Integer
	 * 2 and a Long 2 would not match.
	 */
	static void expect(Class<?> type, String key, Object value) {
		Intent i = next();
		assertEquals(type.getName(), i.getComponent().getClassName());
		if (key != null) {
			assertEquals(value, i.getExtras().get(key));
		}
	}

	/** The screen the last route started. */
	static <T extends Activity> T open(Class<T> type) {
		// The screen is built from the intent the last route queued, and then idle() runs its
		// posted work.
		T a = Robolectric.buildActivity(type, next()).setup().get();
		idle();
		return a;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits for the screen's background load to show its rows. */
	static void await(Activity a) throws InterruptedException {
		// The loop waits up to 200 × 50 ms = 10 s for the loading view to leave VISIBLE. It does
		// not fail on timeout, and the caller's assertions do.
		for (int i = 0; i < 200 && a.findViewById(R.id.loading).getVisibility() == View.VISIBLE; i++) {
			Thread.sleep(50);
			idle();
		}
	}

	static ListView list(Activity a) {
		return a.findViewById(R.id.results);
	}

	static String headers(Activity a) {
		ListAdapter ad = list(a).getAdapter();
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < ad.getCount(); i++) {
			// Section headers are the adapter's String items, and rows are other types. Three
			// headers give "A|L|P|" with a trailing bar.
			if (ad.getItem(i) instanceof String) {
				s.append(ad.getItem(i)).append('|');
			}
		}
		return s.toString();
	}

	@Test
	public void drawerTapRunsActionAndCloses() throws Exception {
		start();
		Navigator.openList(launcher, 3, false);
		PresentationListActivity screen = open(PresentationListActivity.class);
		screen.findViewById(R.id.nav_menu_button).performClick();
		Fragment drawer = screen.getFragmentManager().findFragmentById(R.id.nav_drawer_frame);
		ExpandableListView items = drawer.getView().findViewById(R.id.nav_list);
		idle();
		String text = screenText(screen);
		// The Browse group lists its items, each followed by a ">" marker.
		assertTrue(text, text.contains("Browse\nPresentations\n>\nPosters\n>\nPeople\n>\nExhibitors"));

		items.performItemClick(null, 7, 7); // plain group "Leaderboard"
		idle();
		expect(LeaderboardActivity.class, null, null);
		assertTrue(drawer.isHidden());

		screen.findViewById(R.id.nav_menu_button).performClick();
		// Flat positions count the children of expanded groups, so position 6 lands inside
		// Presentations only after the click on 1.
		items.performItemClick(null, 1, 1); // "Presentations" expands
		items.performItemClick(null, 6, 6); // its child "Presentation Titles"
		idle();
		expect(PresentationListActivity.class, Navigator.EXTRA_CODE, 2);
		assertTrue(drawer.isHidden());

		screen.findViewById(R.id.nav_menu_button).performClick();
		// A touch-down on the shade outside the drawer closes the drawer.
		drawer.getView().findViewById(R.id.nav_shade).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		idle();
		assertTrue(drawer.isHidden());
	}

	@Test
	public void routesOpenTheirScreens() throws Exception {
		start();
		Navigator.openList(launcher, 3, false);
		expect(PresentationListActivity.class, Navigator.EXTRA_CODE, 3);
		Navigator.browse(launcher, 21, false);
		expect(PosterListActivity.class, Navigator.EXTRA_CODE, 21);
		Navigator.showPosters(launcher, 1, null, null);
		expect(PosterListActivity.class, Navigator.EXTRA_CODE, 101);
		Navigator.openSchedule(launcher, 0);
		// openSchedule opens the presentation list limited to bookmarked rows.
		expect(PresentationListActivity.class, Navigator.EXTRA_BOOKMARKED_ONLY, true);
		Navigator.openWhosWho(launcher);
		// The who's who route is the people list with the PEOPLE_WHOS_WHO mode.
		expect(PeopleListActivity.class, Navigator.EXTRA_PEOPLE, Navigator.PEOPLE_WHOS_WHO);
		Navigator.openExhibitorList(launcher);
		expect(BoothSearchActivity.class, "isExhibitor", true);
		Navigator.openSponsors(launcher);
		expect(BoothSearchActivity.class, "isSponsors", true);
		Navigator.openExhibitorHub(launcher);
		expect(ExhibitorMapActivity.class, null, null);
		Navigator.openMaps(launcher);
		// The map route reuses the exhibitor hub screen with the showMapExtra flag set.
		expect(ExhibitorMapActivity.class, "showMapExtra", true);
		Navigator.openEventInfo(launcher);
		// The event's about HTML travels in the intent rather than being read by the screen.
		expect(AboutEventActivity.class, "about_event_html", "<h1>Radiology 2014</h1><p>March 11-14, Chicago.</p>");
		Navigator.openScanner(launcher);
		expect(SimpleScannerActivity.class, null, null);
		Navigator.openSettings(launcher);
		expect(SettingsActivity.class, null, null);
		Navigator.openSocialMedia(launcher);
		expect(WebviewActivity.class, "webview_url", "https://facebook.example/radiology2014");
		Navigator.showPresentation(launcher, "P100");
		expect(PresentationDisplayActivity.class, "presentationID", "P100");
		Navigator.openWebLink(launcher, "https://radiology2014.example/map"); // a gradient tile's in-app link
		expect(WebviewActivity.class, "webview_url", "https://radiology2014.example/map");
	}

	/** Leaving a screen posts its time to the server; an entry the server has not taken is said to go later. */
	@Test
	public void screenTimeReachesServerAndUnsentSyncSaysLater() throws Exception {
		String mark = "<dataId>SettingsActivity<";
		// split gives one more piece than there are marks, so "x<dataId>SettingsActivity<y" gives
		// 2 pieces, and each new post adds one.
		int before = PresentationDisplayTest.posts("ScreenTimeData").split(mark).length;
		Activity a = Robolectric.buildActivity(SettingsActivity.class).setup().pause().get();
		// The post may arrive after pause() returns, so the loop polls the server for up to 100 ×
		// 50 ms = 5 s.
		for (int i = 0; i < 100 && PresentationDisplayTest.posts("ScreenTimeData").split(mark).length == before; i++) {
			Thread.sleep(50);
		}
		assertEquals(before + 1, PresentationDisplayTest.posts("ScreenTimeData").split(mark).length);
		// A fresh SyncData counts as an entry the server has not taken, so the second message is
		// the one shown.
		Navigator.showSyncResult(a, new SyncData(), "Sent", "Will be sent later");
		assertEquals("Will be sent later", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void nonActivityContextStartsInNewTask() {
		Activity a = Robolectric.buildActivity(BannerActivity.class).setup().get();
		Navigator.showPresentation(RuntimeEnvironment.getApplication(), "P100");
		// An application context has no task to join, so the intent needs FLAG_ACTIVITY_NEW_TASK.
		assertTrue((next().getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		Navigator.showPresentation(a, "P100");
		// An activity context starts the screen in its own task and leaves the flag clear.
		assertEquals(0, next().getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
	}

	@Test
	public void presentationListRowOpensAndBookmarks() throws Exception {
		start();
		Navigator.openList(launcher, 3, false); // home menu "by date"
		PresentationListActivity screen = open(PresentationListActivity.class);
		String text = screenText(screen);
		assertTrue(text, text.contains("03/12 9:00 AM\n(RC101) Advances in Cardiac MRI\nRoom Hall A: Ann Lee, Bo Chen"));
		assertTrue(text, text.contains("03/12 11:00 AM\n(RC202) Low-Dose CT Protocols"));

		ListView rows = list(screen);
		// Position 0 is the "03/12 9:00 AM" header, so position 1 is RC101, which is P100.
		rows.performItemClick(null, 1, 1);
		expect(PresentationDisplayActivity.class, "presentationID", "P100");

		PresentationDao dao = new PresentationDao(screen, screen.getConference());
		boolean was = dao.getById("P100").isBookmarked();
		// Child 1 is the same row's view, and its bookmark toggle writes through to the database.
		rows.getChildAt(1).findViewById(R.id.bookmarked).performClick();
		assertEquals(!was, dao.getById("P100").isBookmarked());
		dao.close();
	}

	@Test
	public void presentationsSectionByDateLetterOrTime() throws Exception {
		start();
		Navigator.openList(launcher, 3, false);
		// List code 3 sections by date and time, 2 by first letter, and 4 by time alone.
		assertEquals("03/12 9:00 AM|03/12 11:00 AM|03/13 2:00 PM|", headers(open(PresentationListActivity.class)));
		Navigator.openList(launcher, 2, false);
		assertEquals("A|L|P|", headers(open(PresentationListActivity.class)));
		Navigator.openList(launcher, 4, false);
		assertEquals("9:00 AM|11:00 AM|2:00 PM|", headers(open(PresentationListActivity.class)));
	}

	@Test
	public void posterListOpensPosterOrSaysUnavailable() throws Exception {
		start();
		Navigator.showPosters(launcher, 1, null, null); // drawer "Poster Titles"
		PosterListActivity screen = open(PosterListActivity.class);
		String text = screenText(screen);
		assertTrue(text, text.contains("C\n(E-02) Contrast Reactions Survey\nDana Eze\nM\n(E-01) MRI Artifacts in Children"));

		// The rows run C header, E-02, M header, E-01, so position 3 is E-01, whose page opens in
		// the WebView. Position 1 is E-02, which has no poster file and shows the unavailable
		// toast instead.
		list(screen).performItemClick(null, 3, 3);
		expect(WebviewActivity.class, "webview_url", "http://localhost:8089/posters/PO1.html");
		list(screen).performItemClick(null, 1, 1);
		assertEquals(screen.getString(R.string.poster_unavailable), ShadowToast.getTextOfLatestToast());

		// the list loaded the poster's file, so Downloaded lists that poster; Topics sections by topic
		for (int i = 0; i < 50 && FileLocator.locateFile("http://localhost:8089/posters/PO1.html") == null; i++) {
			Thread.sleep(100);
		}
		Navigator.showPosters(launcher, 6, null, null);
		text = screenText(open(PosterListActivity.class));
		// Code 6 lists only posters whose file is stored, so E-01 shows and E-02 does not.
		assertTrue(text, text.contains("MRI Artifacts in Children") && !text.contains("Contrast"));
		Navigator.browse(launcher, 20, false);
		// Code 20 sections posters by topic.
		assertEquals("Contrast|MRI|", headers(open(PosterListActivity.class)));
	}

	/** The people list the last route opened, once it shows the name. */
	static PeopleListActivity people(String name) throws Exception {
		PeopleListActivity screen = open(PeopleListActivity.class);
		await(screen);
		assertTrue(name, screenText(screen).contains(name));
		return screen;
	}

	@Test
	public void peopleListsShowStoredRowsAndAppUserOpens() throws Exception {
		start();
		Navigator.openAttendees(launcher);
		people("Gina Hart");
		Navigator.openWhosWho(launcher);
		people("Karen Long");
		Navigator.openSpeakers(launcher);
		people("Ann Lee");
		Navigator.openSpeakerBios(launcher);
		people("Bo Chen");
		Navigator.openPosterPresenters(launcher);
		people("Dana Eze");
		Navigator.openAppUsers(launcher);
		// The app-user list is expandable, unlike the other people lists.
		ExpandableListView rows = (ExpandableListView) people("Evan Fox").getResultsView();
		// Position 0 is the group header, so position 1 is the first user in last-name order.
		rows.performItemClick(null, 1, 1); // first app user, by last name
		expect(AppUserView.class, "appUserId", "77");
	}

	@Test
	public void settingsChangeIsSaved() throws Exception {
		start();
		Navigator.openSettings(launcher);
		SettingsActivity screen = open(SettingsActivity.class);
		assertTrue(screenText(screen).contains("Download over Wi-Fi only"));
		// The wifi option is the settings list's first row, and clicking its button saves the
		// setting at once.
		CompoundButton wifi = list(screen).getChildAt(0).findViewById(R.id.compound_button);
		boolean was = wifi.isChecked();
		wifi.performClick();
		assertEquals(!was, LoginPrefs.loadFields(EventScribeApplication.SETTINGS_PREFS, new SettingsInfo()).isWifiOnly());
	}

	@Test
	public void leaderboardShowsRankedPlayers() throws Exception {
		start();
		LoginScannerActivity login = Robolectric.buildActivity(LoginScannerActivity.class).setup().get();
		// The scanned login code is read through the shared helper, and the account is then stored
		// in the background. The loop waits up to 5 s for account id 42.
		read(login, "appuser=42|Ann|Lee|x|y|1");
		for (int i = 0; i < 100 && !"42".equals(EventScribeApplication.getAccountDetails().getAccountID()); i++) {
			Thread.sleep(50);
			idle();
		}
		Navigator.openLeaderboard(launcher);
		LeaderboardActivity screen = open(LeaderboardActivity.class);
		await(screen);
		String text = screenText(screen);
		// Rows appear in rank order, each showing rank, name and points.
		assertTrue(text, text.contains("1\nEvan Fox\n35\nRank\n2\nAnn Lee\n30\nRank\n3\nNora Price\n5"));
		TextView annRank = list(screen).getChildAt(1).findViewById(R.id.rank);
		// Row 1 is Ann Lee, who matches the login above, and her rank carries exactly one colour
		// span.
		assertEquals(1, ((Spanned) annRank.getText()).getSpans(0, 1, ForegroundColorSpan.class).length);
	}
}
