/*
 * Exercises the exhibitor and sponsor screens before any login, using the stub server's config and
 * event data. Before each test, AsyncTasks are made to run inline, the config service is run
 * directly, and event data is synced. Small static helpers open fully set-up activities, tap views
 * and list rows, and idle the main looper after each action so UI updates land before assertions.
 * Results are read from the order of texts on screen, from the intents started, from BoothData
 * rows fetched through BoothManager, and from SyncData rows that record which posts reached the
 * server.
 */
package com.velnevio.mydefaultpname.booths;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.velnevio.mydefaultpname.BoothDisplayActivity;
import com.velnevio.mydefaultpname.BoothSearchActivity;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.PresentationDisplayTest;
import com.velnevio.mydefaultpname.SendExhibitorInfoActivity;
import com.velnevio.mydefaultpname.StubServerTest;
import com.velnevio.mydefaultpname.booths.ui.ExhibitorMapActivity;
import com.velnevio.mydefaultpname.config.RetrieveConfigInfoData;
import com.velnevio.mydefaultpname.dataset.BoothData;
import com.velnevio.mydefaultpname.dataset.ConfigInfo;
import com.velnevio.mydefaultpname.db.DatabaseHelper;
import com.velnevio.mydefaultpname.db.QueryParams;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.radiology2014.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;


/**
 * Exhibitors and sponsors, on the stub server's config and event data, before a login.
 */
public class BoothsTest extends StubServerTest {

	@Before
	public void loadEvent() throws Exception {
		// Background work started by the screens, such as view and info posts, now completes
		// inside the call that starts it.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Starts the config service with the event id directly instead of through the splash
		// activity, and then runs it.
		app().startService(new Intent(app(), RetrieveConfigInfoData.class).putExtra("eventId", "2014"));
		runStartedServices();
		syncEventData();
	}

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Idling after setup lets any work the activity posted during creation land before the caller
	 * reads the screen.
	 */
	static <T extends Activity> T open(Class<T> type, Intent intent) {
		T a = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return a;
	}

	static void tap(View v) {
		v.performClick();
		idle();
	}

	static AdapterView<?> list(Activity a) {
		return (AdapterView<?>) a.findViewById(R.id.results);
	}

	static void tapRow(Activity a, int position) {
		// The position is passed both as the row position and as its id.
		list(a).performItemClick(list(a).getChildAt(position), position, position);
		idle();
	}

	static View button(Activity a, String id) {
		return a.findViewById(R.id.footer_icons).findViewWithTag(id);
	}

	static Intent started() {
		return shadowOf(app()).getNextStartedActivity();
	}

	static Intent chosen() {
		// Unwraps a chooser: it returns the inner intent the user would pick a target for, and it
		// consumes the started intent.
		return started().getParcelableExtra(Intent.EXTRA_INTENT);
	}

	/** The texts are on the screen in that order. */
	static void assertOrder(Activity a, String... texts) {
		// Each text must first occur after the previous text's first occurrence, and at starts at
		// -1, so the first text only has to be present; for screen "A\nB\n", A is at 0 > -1 and B
		// is at 2 > 0, so the check passes.
		String screen = screenText(a);
		int at = -1;
		for (String t : texts) {
			assertTrue(t + " in\n" + screen, screen.indexOf(t) > at);
			at = screen.indexOf(t);
		}
	}

	static BoothData booth(String id) {
		BoothManager m = new BoothManager(app(), EventScribeApplication.getCurrentConference());
		BoothData b = m.getBooth(new QueryParams().where("boothID", id));
		m.close();
		return b;
	}

	/** The data ids of the posts of the type that reached the server. */
	static String posted(String type) throws Exception {
		String ids = "";
		// Only rows marked synced count, so a post still queued is left out; each id is followed
		// by a space, and the result is empty when none match.
		for (SyncData d : DatabaseHelper.getInstance(app()).<SyncData, Integer>dao(SyncData.class).queryForEq("dataType", type)) {
			ids += d.isSynced() ? d.getDataId() + " " : "";
		}
		return ids;
	}

	@Test
	public void searchListsFiltersAndOpensExhibitorsAndSponsors() {
		BoothSearchActivity a = open(BoothSearchActivity.class, new Intent().putExtra("isExhibitor", true));
		assertOrder(a, "Beta Radiology Software", "Acme Imaging", "Gamma Diagnostics"); // order modifier 5 first
		// Category ordering lists the categories alphabetically, and tapping row 1 then narrows
		// the list to that category's exhibitors.
		tap(a.findViewById(R.id.categories_ord));
		assertOrder(a, "MRI", "PACS", "Software", "Ultrasound");
		tapRow(a, 1);
		assertFalse(screenText(a).contains("Acme"));
		assertOrder(a, "Beta Radiology Software", "Exhibitors");
		((TextView) a.findViewById(R.id.search_box)).setText("101");
		idle();
		assertOrder(a, "Acme Imaging", "Booth 101", "Exhibitors");
		assertFalse(screenText(a).contains("Beta"));
		tapRow(a, 0);
		Intent detail = started();
		assertEquals(BoothDisplayActivity.class.getName(), detail.getComponent().getClassName());
		// The detail intent carries the whole BoothData as a Serializable extra, not just its id.
		assertEquals("B100", ((BoothData) detail.getSerializableExtra("boothData")).getBoothID());

		BoothSearchActivity sponsors = open(BoothSearchActivity.class, new Intent().putExtra("isSponsors", true));
		// The sponsor list holds one row, and tapping it opens a web view on that sponsor's link
		// instead of a booth detail.
		assertEquals(1, list(sponsors).getCount());
		assertOrder(sponsors, "Gamma Diagnostics");
		tapRow(sponsors, 0);
		assertEquals("https://gamma.example", started().getStringExtra("webview_url"));
	}

	@Test
	public void boothDetailShowsTheBoothAndItsButtonsAct() throws Exception {
		BoothDisplayActivity detail = open(BoothDisplayActivity.class, new Intent().putExtra("boothData", booth("B100")));
		assertOrder(detail, "Acme Imaging", "Booth 101", "312-555-0100", "info@acme.example", "Acme builds MRI scanners.",
				"Message", "Share", "Meeting", "Favorite", "Facebook");
		assertEquals(View.VISIBLE, detail.findViewById(R.id.line).getVisibility());
		// Opening the detail records two posts for B100, and both are already synced because
		// AsyncTasks run inline.
		assertTrue(posted("BoothViewsData").contains("B100"));
		assertTrue(posted("BitlyData").contains("B100"));

		// Each footer tag is checked by what it starts or stores: an e-mail to the booth address,
		// a share text naming the booth, a meeting-request subject, a bookmark stored as 1, and a
		// view of the social link.
		tap(button(detail, "8"));
		assertEquals("info@acme.example", chosen().getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		tap(button(detail, "10"));
		assertTrue(chosen().getStringExtra(Intent.EXTRA_TEXT).contains("Booth 101"));
		tap(button(detail, "1"));
		assertTrue(chosen().getStringExtra(Intent.EXTRA_SUBJECT).startsWith("Meeting request"));
		tap(button(detail, "43"));
		assertEquals("1", booth("B100").getBookmarked());
		tap(button(detail, "44"));
		assertEquals("https://facebook.example/acme", started().getDataString());

		shadowOf(detail).clickMenuItem(R.id.share);
		assertEquals("Acme Imaging", chosen().getStringExtra(Intent.EXTRA_SUBJECT));
		shadowOf(detail).clickMenuItem(R.id.sendInfo);
		// The menu item only records the start of SendExhibitorInfoActivity; the test builds that
		// activity from the recorded intent.
		SendExhibitorInfoActivity send = open(SendExhibitorInfoActivity.class, started());
		((TextView) send.findViewById(R.id.info_note)).setText("Brochure please");
		tap(send.findViewById(R.id.send_info));
		assertEquals("Your request was sent.", ShadowToast.getTextOfLatestToast());
		// The request is recorded under data id C100, not under the booth id B100.
		assertTrue(posted("ExhibitorInfoRequest").contains("C100"));
		// no one has logged in: the post names no account, and no "null"
		assertTrue(PresentationDisplayTest.posts("ExhibitorInfoRequest").contains(">@@@C100@@@Brochure please<"));

		// no social links or extra logos: the divider hides
		BoothDisplayActivity bare = open(BoothDisplayActivity.class, new Intent().putExtra("boothData", booth("B300")));
		assertEquals(View.GONE, bare.findViewById(R.id.line).getVisibility());
	}

	@Test
	public void hubSwitchesFramesAndShowsTheSelectedBooth() {
		ExhibitorMapActivity hub = open(ExhibitorMapActivity.class, new Intent());
		// The hub starts on its hub frame, and footer tags switch which fragment is shown.
		assertEquals(View.VISIBLE, hub.findViewById(R.id.exhibitor_hub_frame).getVisibility());
		tap(button(hub, "58"));
		assertOrder(hub, "MRI", "PACS", "Software", "Ultrasound");
		// Switching views hides the hub fragment rather than removing it, so it can be found by
		// tag afterwards.
		assertTrue(hub.getFragmentManager().findFragmentByTag("exhibitorHub").isHidden());
		tap(button(hub, "62"));
		// Booth-number rows read as number, two spaces, then name, and they are ordered
		// numerically.
		assertOrder(hub, "12  Gamma Diagnostics", "101  Acme Imaging", "205  Beta Radiology Software");
		tapRow(hub, 1);
		// Row 1 opens the booth display inside the hub, which hides the secondary menu while it is
		// shown.
		assertOrder(hub, "Acme Imaging", "Booth 101", "Not visited");
		assertEquals(View.GONE, hub.findViewById(R.id.secondary_menu).getVisibility());
		shadowOf(hub).clickMenuItem(R.id.share);
		assertEquals("Acme Imaging", chosen().getStringExtra(Intent.EXTRA_SUBJECT));
		tap(hub.findViewById(R.id.visited_toggle));
		assertEquals("1", booth("B100").getVisited());

		// Back from the display returns to the list fragment and shows the secondary menu again; a
		// later back from the map finishes the activity.
		hub.onBackPressed();
		idle();
		assertTrue(hub.getFragmentManager().findFragmentByTag("exhibitorDisplay").isHidden());
		assertFalse(hub.getFragmentManager().findFragmentByTag("exhibitorList").isHidden());
		assertEquals(View.VISIBLE, hub.findViewById(R.id.secondary_menu).getVisibility());
		tap(hub.findViewById(R.id.visited_filter));
		// Only the booth marked visited from the display remains under the visited filter.
		assertEquals(1, list(hub).getCount());
		tap(button(hub, "60"));
		tap(hub.findViewById(R.id.hub_map));
		assertEquals(View.VISIBLE, hub.findViewById(R.id.exhibitor_map_frame).getVisibility());
		assertFalse(hub.getFragmentManager().findFragmentByTag("exhibitorMap").isHidden());
		hub.onBackPressed();
		assertTrue(hub.isFinishing());
	}

	@Test
	public void searchOrdersByBoothNumberAndFiltersVisitedAndBookmarked() {
		// Calling the scan handler directly marks one booth visited, without a scanner screen.
		new BoothScanHandler().handleScan(app(), "boothid=B100", EventScribeApplication.getCurrentConference());
		BoothSearchActivity a = open(BoothSearchActivity.class, new Intent().putExtra("isExhibitor", true));
		tap(a.findViewById(R.id.booth_num_ord));
		assertOrder(a, "12  Gamma", "101  Acme", "205  Beta"); // by number, not text
		tap(a.findViewById(R.id.visited_filter));
		assertEquals(1, list(a).getCount());
		// A second tap turns the visited filter off again before the bookmark step.
		tap(a.findViewById(R.id.visited_filter));
		// In number order, child 2 is the booth numbered 205, so its row bookmark is the only one
		// set and the bookmark filter shows just that row.
		tap(((ViewGroup) list(a).getChildAt(2)).findViewById(R.id.bookmarked));
		tap(a.findViewById(R.id.bookmark_filter));
		assertOrder(a, "205  Beta");
		assertEquals(1, list(a).getCount());
	}

	@Test
	public void configFlagsAndUndownloadedExhibitorsToast() {
		assertNotNull(open(BoothSearchActivity.class, new Intent().putExtra("isExhibitor", true))
				.findViewById(R.id.booth_search_footer));
		assertNull(open(BoothSearchActivity.class, new Intent().putExtra("isSponsors", true))
				.findViewById(R.id.booth_search_footer));
		// The values are copied into a new ConfigInfo, so the test changes two flags without
		// editing the map held by the current config.
		Map<String, String> values = new HashMap<String, String>(EventScribeApplication.getConfigInfo().values);
		values.put("showExBooths", "0");
		values.put("noExHub", "1");
		EventScribeApplication.setConfigInfo(new ConfigInfo(values));
		// With showExBooths 0, the exhibitor search has no footer; with noExHub 1, the hub hides
		// its hub frame and secondary menu and lists exhibitors directly.
		assertNull(open(BoothSearchActivity.class, new Intent().putExtra("isExhibitor", true))
				.findViewById(R.id.booth_search_footer));
		ExhibitorMapActivity hub = open(ExhibitorMapActivity.class, new Intent());
		assertEquals(View.GONE, hub.findViewById(R.id.secondary_menu).getVisibility());
		assertEquals(View.GONE, hub.findViewById(R.id.exhibitor_hub_frame).getVisibility());
		assertOrder(hub, "Beta Radiology Software", "Acme Imaging");

		// With exhibitors flagged as not downloaded, both screens toast the waiting text.
		EventScribeApplication.getAccountDetails().setExhibitorsDownloaded(false);
		String wait = "Event Information is still being downloaded.";
		open(BoothSearchActivity.class, new Intent().putExtra("isExhibitor", true));
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith(wait));
		// Resetting the toast record makes the second check depend on the hub's own toast, not on
		// the search screen's.
		ShadowToast.reset();
		open(ExhibitorMapActivity.class, new Intent());
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith(wait));
	}
}
