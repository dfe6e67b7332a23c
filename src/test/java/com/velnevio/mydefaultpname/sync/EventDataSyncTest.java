/*
 * Runs the event data sync against the stub server and checks what lands in the ORMLite database.
 * It also checks which downloader is chosen for a feed address and how the hunt feeds fill in
 * players, photos and achievements. start() brings up the splash screen, runs the services it
 * started and then seeds two rows that the sync should treat differently. logged() searches the
 * log tag that the Crashlytics stub writes to.
 */
package com.velnevio.mydefaultpname.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.velnevio.mydefaultpname.BannerActivity;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.StubServerTest;
import com.velnevio.mydefaultpname.attendees.AttendeeData;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.dataset.AppUser;
import com.velnevio.mydefaultpname.dataset.BoothData;
import com.velnevio.mydefaultpname.dataset.MessageData;
import com.velnevio.mydefaultpname.dataset.NotesData;
import com.velnevio.mydefaultpname.dataset.ScheduleData;
import com.velnevio.mydefaultpname.db.DatabaseHelper;
import com.velnevio.mydefaultpname.images.FileLocator;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationDao;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.sponsors.SponsorData;
import com.velnevio.mydefaultpname.tasks.TaskDao;
import com.velnevio.mydefaultpname.tasks.TaskData;
import com.velnevio.mydefaultpname.tasks.players.PlayerData;
import com.velnevio.mydefaultpname.tasks.players.PlayerStore;
import com.velnevio.mydefaultpname.whoswho.WhoData;
import com.velnevio.mydefaultpname.xml.HttpXmlDownloader;
import com.velnevio.mydefaultpname.xml.NullXmlDownloader;
import com.velnevio.mydefaultpname.xml.XmlDownloader;
import com.velnevio.mydefaultpname.xml.XmlDownloaderFactory;
import com.velnevio.mydefaultpname.xml.ZipXmlDownloader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.xml.sax.helpers.DefaultHandler;

import java.lang.reflect.Field;

/** The event data sync and the hunt's feeds, from the stub server. */
public class EventDataSyncTest extends StubServerTest {

	static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	/** The splash fetches the config (with the leaderboard address); the event's rows get an older row and one of another event. */
	static <T> Dao<T, String> start(Class<T> type, String idField) throws Exception {
		Robolectric.buildActivity(BannerActivity.class).setup();
		// The config must be fetched before seeding, because the OLD row takes its event id from
		// getAppInfo().
		runStartedServices();
		Dao<T, String> dao = DatabaseHelper.getInstance(app()).dao(type);
		// OLD carries the current event's id and ELSE another event's id. A sync that replaces
		// only this event's rows must drop OLD and keep ELSE.
		for (String[] row : new String[][] { { "OLD", EventScribeApplication.getAppInfo().getEventID() }, { "ELSE", "1999" } }) {
			// Needs a public no-argument constructor on the type, or the test fails here.
			T item = type.newInstance();
			set(item, idField, row[0]);
			set(item, "appEventID", row[1]);
			dao.create(item);
		}
		return dao;
	}

	static void set(Object item, String name, String value) throws Exception {
		// getDeclaredField looks only at the class itself, so the field must not be inherited, and
		// it must hold a String.
		Field f = item.getClass().getDeclaredField(name);
		f.setAccessible(true);
		f.set(item, value);
	}

	static boolean logged(String text) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Crashlytics")) {
			// Matches on a substring, so part of an address or an id is enough.
			if (item.msg.contains(text)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void syncStoresEveryFeedReplacingTheEventsOlderRows() throws Exception {
		Dao<BoothData, String> booths = start(BoothData.class, "boothID");
		syncEventData();
		Conference conf = EventScribeApplication.getCurrentConference();
		for (Class<?> type : new Class<?>[] { BoothData.class, SponsorData.class, Presentation.class, PresenterData.class,
				ScheduleData.class, PosterData.class, AppUser.class, AttendeeData.class, WhoData.class, TaskData.class,
				MessageData.class, NotesData.class }) {
			// Every feed must have stored at least one row for the current event. The type's
			// simple name is the failure message.
			assertFalse(type.getSimpleName(), DatabaseHelper.getInstance(app()).dao(type).queryForEq("appEventID", conf.getEventId()).isEmpty());
		}
		assertNull(booths.queryForId("OLD"));
		assertNotNull(booths.queryForId("ELSE"));
		PresentationDao presentations = new PresentationDao(app(), conf);
		assertEquals("Advances in Cardiac MRI", presentations.getById("P100").getTitle());
		presentations.close();
	}

	@Test
	public void downloaderFollowsTheExtension() {
		XmlDownloaderFactory factory = XmlDownloaderFactory.getInstance();
		// The .asp address still counts as an HTTP feed even though its query holds a dot.
		assertTrue(factory.getDownloader("http://h/feed.zip") instanceof ZipXmlDownloader);
		assertTrue(factory.getDownloader("http://h/feed.xml") instanceof HttpXmlDownloader);
		assertTrue(factory.getDownloader("http://h/feeds/tasks.asp?eventID=20.14") instanceof HttpXmlDownloader);
		// Choosing one of the known kinds logs nothing.
		assertFalse(logged("http://h/"));
		XmlDownloader unknown = factory.getDownloader("http://h/feed.json");
		assertTrue(unknown instanceof NullXmlDownloader);
		// An unknown extension logs the address and gives a downloader whose download reports
		// failure.
		assertTrue(logged("http://h/feed.json"));
		assertFalse(unknown.download("http://h/feed.json", new DefaultHandler()));
	}

	@Test
	public void huntFeedsReplacePlayersFetchPhotosAndLinkAchievements() throws Exception {
		Dao<PlayerData, String> players = start(PlayerData.class, "id");
		syncEventData();
		Conference conf = EventScribeApplication.getCurrentConference();
		PlayerStore store = new PlayerStore(app(), conf);
		String board = "";
		// The leaderboard comes highest points first, and each entry adds the name, the points and
		// ", ".
		for (PlayerData p : store.getLeaderboard()) {
			board += p.getFirstName() + " " + p.getPoints() + ", ";
			// Every player's photo must have been fetched to a local file.
			assertNotNull(FileLocator.locateFile(p.getPhotoUri()));
		}
		store.finish();
		assertEquals("Evan 35, Ann 30, Nora 5, ", board);
		// The player row of another event survives the replacement of this event's players.
		assertNotNull(players.queryForId("ELSE"));

		TaskDao tasks = new TaskDao(app(), conf);
		assertEquals("A1", tasks.getByTid("T1").getAchievement().getAid());
		// The sync must have logged a message naming T9.
		assertTrue(logged("T9"));
		assertEquals("A2", tasks.getByTid("T2").getAchievement().getAid());
		// A task that has no linked achievement gives null.
		assertNull(tasks.getByTid("T3").getAchievement());
		tasks.close();
	}
}
