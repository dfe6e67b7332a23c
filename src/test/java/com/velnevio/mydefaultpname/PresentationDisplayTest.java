/*
 * Opens PresentationDisplayActivity with a presentationID extra, as Navigator.showPresentation
 * does, against stub data that setUp syncs before each test. It checks the screen's text, the
 * footer icon tags, and the views and links it posts to the server. It also covers the presenter,
 * sponsor, share and note actions, and the close event on destroy. Other tests edit rows through
 * sql() and reopen the screen to see how the footer and the custom fields respond. posts() is
 * public because NavigationTest reuses it to count ScreenTimeData posts.
 */
package com.velnevio.mydefaultpname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.velnevio.mydefaultpname.dataset.NotesData;
import com.velnevio.mydefaultpname.db.DatabaseHelper;
import com.velnevio.mydefaultpname.presentations.PresentationPlayerService;
import com.velnevio.mydefaultpname.presentations.events.PresentationClosedEvent;
import com.velnevio.mydefaultpname.service.ManualSyncService;
import com.velnevio.radiology2014.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import de.greenrobot.event.EventBus;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;


/** The presentation screen, opened as Navigator.showPresentation opens it, on the stub server's data. */
public class PresentationDisplayTest extends StubServerTest {

	/**
	 * Counts PresentationClosedEvents received while this test is registered on the bus.
	 */
	private int closed;

	/** The splash fetches the config, then the data sync; no one has logged in. */
	@Before
	public void setUp() throws Exception {
		startApp();
	}

	static void startApp() throws Exception {
		Robolectric.buildActivity(BannerActivity.class).setup();
		runStartedServices();
		syncEventData();
	}

	static ActivityController<PresentationDisplayActivity> open(String id) {
		return Robolectric.buildActivity(PresentationDisplayActivity.class, new Intent().putExtra("presentationID", id)).setup();
	}

	public static String posts(String type) throws Exception {
		try (InputStream in = new URL("http://localhost:8089/sync/posts.asp?dataType=" + type).openStream()) {
			// "\\A" makes the whole body a single token. An empty body makes next() throw
			// NoSuchElementException.
			return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		}
	}

	/**
	 * SQL goes straight to the app's database, so the next open reads the changed rows.
	 */
	static void sql(String sql, Object... args) {
		DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase().execSQL(sql, args);
	}

	/**
	 * EventBus calls this onEvent method by its name once the test registers.
	 */
	public void onEvent(PresentationClosedEvent e) {
		closed++;
	}

	private static String footer(PresentationDisplayActivity a) {
		ViewGroup footer = (ViewGroup) a.findViewById(R.id.footer_icons);
		StringBuilder ids = new StringBuilder();
		for (int i = 0; i < footer.getChildCount(); i++) {
			// Footer icons are named by their tags in order, and each is followed by a comma.
			ids.append(footer.getChildAt(i).getTag()).append(',');
		}
		return ids.toString();
	}

	@Test
	public void showsPresentationAndRunsItsActions() throws Exception {
		// The counts taken before opening let the checks below expect exactly one new post of each
		// kind.
		int views = posts("PresentationViewsData").split("<dataId>P100<").length;
		int links = posts("BitlyData").split("<dataId>P100<").length;
		ActivityController<PresentationDisplayActivity> c = open("P100");
		PresentationDisplayActivity a = c.get();
		assertTrue(screenText(a), screenText(a).contains("(RC101) Advances in Cardiac MRI\nAnn Lee, MD\nCity Hospital\n"
				+ "Bo Chen, PhD\nTech University\nTrack: Cardiac\nSession: Cardiac Imaging I\nWednesday, March 12\n"
				+ "9:00 AM - 10:00 AM\nRoom: Hall A\n2 slides (has audio)\n"));
		assertEquals(views + 1, posts("PresentationViewsData").split("<dataId>P100<").length);
		assertEquals(links + 1, posts("BitlyData").split("<dataId>P100<").length);
		assertEquals(12, ((WebView) a.findViewById(R.id.about_presentation)).getSettings().getDefaultFontSize());
		// The second slide downloads in the background, so the test polls for up to 5 s.
		for (int i = 0; i < 50 && !a.presentation.getSlideFile(true, 2).exists(); i++) {
			Thread.sleep(100);
		}
		assertTrue(a.presentation.getSlideFile(true, 2).exists());
		assertEquals("64,10,48,1,68,", footer(a));
		Intent player = shadowOf(a).getNextStartedService();
		assertEquals(PresentationPlayerService.class.getName(), player.getComponent().getClassName());
		assertEquals("P100", player.getStringExtra("presentationIdExtra"));

		((ViewGroup) a.findViewById(R.id.presenter_holder_ll)).getChildAt(1).performClick();
		// The second presenter row opens a list filtered to presenter PR2.
		assertEquals("PR2", shadowOf(a).getNextStartedActivity().getStringExtra("listFilter"));
		ViewGroup sponsors = (ViewGroup) a.findViewById(R.id.sponsors);
		assertEquals(1, sponsors.getChildCount());
		sponsors.getChildAt(0).performClick();
		assertEquals("https://gamma.example", shadowOf(a).getNextStartedActivity().getStringExtra("webview_url"));
		shadowOf(a).clickMenuItem(R.id.share);
		// Share starts a chooser, and the real share intent rides inside it as EXTRA_INTENT.
		Intent share = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Ann Lee, Bo Chen"));

		// nanoTime makes the note unique, so a post from an earlier run on the same server cannot
		// satisfy the check.
		String note = "note " + System.nanoTime();
		((ViewGroup) a.findViewById(R.id.footer_icons)).getChildAt(0).performClick();
		AlertDialog editor = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(editor).getView()).setText(note);
		editor.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The sync menu item only queues ManualSyncService, and runStartedServices is what posts
		// the note.
		shadowOf(a).clickMenuItem(R.id.syncNotes);
		assertEquals(ManualSyncService.class.getName(), shadowOf(a).peekNextStartedService().getComponent().getClassName());
		runStartedServices();
		assertTrue(posts("NotesData").contains("<postData>" + note + "</postData>"));
		// the next start's sync brings the note back with its text
		syncEventData();
		assertEquals(note, DatabaseHelper.getInstance(a).<NotesData, String>dao(NotesData.class)
				.queryForEq("notesPresentationID", "P100").get(0).getNotes());

		// Registering only around teardown means the count covers just this screen's close, which
		// must happen exactly once.
		EventBus.getDefault().register(this);
		a.finish();
		c.pause().stop().destroy();
		EventBus.getDefault().unregister(this);
		assertEquals(1, closed);
	}

	/** Slot 0 by notes count and MP3 segments, slot 4 by slides or (when the schedule has Pscu) by Pamsu. */
	@Test
	public void footerSlotsFollowNotesAudioAndSlides() {
		// P200 is the baseline, with slot 0 at 3 and slot 4 at 52.
		assertEquals("3,10,48,1,52,", footer(open("P200").get()));
		sql("update ScheduleData set presentationAudioMP3Segments = ?, pamsu = ? where schedulePresentationID = ?", "s1", "u", "P100");
		// Adding MP3 segments moves slot 0 from 64 to 63, and pamsu moves slot 4 from 68 to 67.
		assertEquals("63,10,48,1,67,", footer(open("P100").get()));
		sql("delete from NotesData where notesPresentationID = ?", "P100");
		// With no notes left, slot 0 drops to 3.
		assertEquals("3,10,48,1,67,", footer(open("P100").get()));
		sql("update ScheduleData set pscu = ? where schedulePresentationID = ?", "0", "P100");
		// Setting pscu to "0" makes slot 4 show 48 regardless of pamsu.
		assertEquals("3,10,48,1,48,", footer(open("P100").get()));
	}

	/** A presentation without a harvester id opens, its sponsor footer collapsed. */
	@Test
	public void withoutHarvesterIdNoSponsors() {
		// The footer stays in the layout but with zero height.
		assertEquals(0, open("P300").get().findViewById(R.id.sponsor_footer).getLayoutParams().height);
	}

	/** Custom fields pair the config's "@@@" names with the values by index; timeDisplay shows the length instead. */
	@Test
	public void customFieldsAndTimeLength() {
		PresentationDisplayActivity plain = open("P200").get();
		assertEquals(View.GONE, plain.findViewById(R.id.customPresFieldsTV).getVisibility());
		assertEquals(View.GONE, plain.findViewById(R.id.img_slides).getVisibility());
		// The empty first value leaves out the first name, so only "Level: Advanced" shows.
		// timeDisplay "1" replaces the start and end times with "45 min".
		sql("update PresentationData set customPresValues = ?, timeDisplay = ? where presentationID = ?", "@@@Advanced", "1", "P200");
		PresentationDisplayActivity a = open("P200").get();
		assertTrue(screenText(a), screenText(a).contains("Room 12\nLevel: Advanced\n"));
		assertTrue(screenText(a), screenText(a).contains("Track: CT\nSession: CT Safety\n45 min\nRoom: Room 12\n"));
		// "2" now pairs with the first name, giving "CME Credits: 2" ahead of the level.
		sql("update PresentationData set customPresValues = ? where presentationID = ?", "2@@@Advanced", "P200");
		assertTrue(screenText(open("P200").get()).contains("Room: Room 12\nCME Credits: 2\nLevel: Advanced\n"));
		// Three values hide the custom field block entirely.
		sql("update PresentationData set customPresValues = ? where presentationID = ?", "1@@@2@@@3", "P200");
		assertEquals(View.GONE, open("P200").get().findViewById(R.id.customPresFieldsTV).getVisibility());
	}
}
