/*
 * Runs the event sync. syncEvent lets only one sync run at a time and runs syncNow on a background
 * thread. syncNow posts the queued changes through SyncClient, then downloads each FEEDS entry in
 * table order through EventFeedTask. After the feeds come the home-screen download, the player
 * leaderboard (and, if it is stored, the player photos) and the achievements. It counts what was
 * stored along the way.
 */
package com.velnevio.mydefaultpname.utils;

import android.content.Context;
import android.util.Log;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.attendees.AttendeeData;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.conference.EventFeedTask;
import com.velnevio.mydefaultpname.dataset.AppUser;
import com.velnevio.mydefaultpname.dataset.BoothData;
import com.velnevio.mydefaultpname.dataset.MessageData;
import com.velnevio.mydefaultpname.dataset.NotesData;
import com.velnevio.mydefaultpname.home.HomeScreenDownloadTask;
import com.velnevio.mydefaultpname.dataset.ScheduleData;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.sponsors.SponsorData;
import com.velnevio.mydefaultpname.sync.SyncClient;
import com.velnevio.mydefaultpname.tasks.TaskData;
import com.velnevio.mydefaultpname.tasks.achievements.AchievementFeedTask;
import com.velnevio.mydefaultpname.tasks.DownloadListener;
import com.velnevio.mydefaultpname.tasks.players.PlayerLeaderboardTask;
import com.velnevio.mydefaultpname.tasks.players.PlayerPhotoDownloadTask;
import com.velnevio.mydefaultpname.whoswho.WhoData;

/**
 * The event data sync: posts the queued changes, then downloads every data feed of the event
 * into its table (replacing the event's older rows), then the scavenger hunt's leaderboard (and
 * its players' photos) and achievements when the config has a leaderboard.
 */
public class SyncHelper {

	private static final String TAG = "SyncHelper";
	/**
	 * Shared by every caller and the sync thread; it is only read or written while holding the
	 * SyncHelper.class lock.
	 */
	private static boolean running = false;

	/** Feed path, root element, record element, entity. */
	static final Object[][] FEEDS = {
		{ "feeds/exhibitors.asp", "booths", "booth", BoothData.class },
		{ "feeds/sponsors.asp", "sponsors", "sponsor", SponsorData.class },
		{ "feeds/presentations.asp", "presentations", "presentation", Presentation.class },
		{ "feeds/presenters.asp", "presenters", "presenter", PresenterData.class },
		{ "feeds/schedule.asp", "schedule", "item", ScheduleData.class },
		{ "feeds/posters.asp", "posters", "poster", PosterData.class },
		{ "feeds/appusers.asp", "appUsers", "appUser", AppUser.class },
		{ "feeds/attendees.asp", "attendees", "attendee", AttendeeData.class },
		{ "feeds/whoswho.asp", "whosWho", "who", WhoData.class },
		{ "feeds/tasks.asp", "tasks", "task", TaskData.class },
		{ "feeds/messages.asp", "messages", "message", MessageData.class },
		{ "feeds/notes.asp", "notes", "note", NotesData.class },
	};

	/** Starts the sync in the background; a sync already running is not started twice. */
	public static void syncEvent(final Context context, final Conference conference) {
		// Test and set happen under one lock, so two callers arriving together cannot both start a
		// sync.
		synchronized (SyncHelper.class) {
			if (running) {
				return;
			}
			running = true;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// The application context keeps the thread from holding on to the calling
					// activity.
					syncNow(context.getApplicationContext(), conference);
				} finally {
					// The flag is cleared in finally, so a sync that throws does not block every
					// later one.
					synchronized (SyncHelper.class) {
						running = false;
					}
				}
			}
		}, "event-sync").start();
	}

	/** Runs the whole sync on the calling thread; returns how many feeds were stored. */
	public static int syncNow(Context context, Conference conference) {
		// Pending changes are posted before any feed download begins; nothing here checks the
		// outcome.
		new SyncClient(context, conference).send();
		int stored = 0;
		for (Object[] feed : FEEDS) {
			boolean ok = new EventFeedTask(context, conference, (String) feed[0], (String) feed[1],
					(String) feed[2], (Class<?>) feed[3]).execute();
			if (ok) {
				stored++;
				// The class literals in FEEDS allow an identity comparison; only a stored booth
				// feed with an account marks exhibitors as downloaded and saves the account.
				if (feed[3] == BoothData.class && conference.getAccount() != null) {
					conference.getAccount().setExhibitorsDownloaded(true);
					EventScribeApplication.setAccountDetails(conference.getAccount());
				}
			} else {
				// A failed feed is only logged, and the loop goes on to the next one.
				Log.w(TAG, "feed not stored: " + feed[0]);
			}
		}
		// the home grid (when the event has one), then its images
		new HomeScreenDownloadTask(conference).run();
		if (new PlayerLeaderboardTask(conference).execute()) {
			stored++;
			// Player photos are fetched only after the leaderboard has been stored, and the
			// listener only logs the downloaded and failed counts.
			new PlayerPhotoDownloadTask(new DownloadListener() {
				@Override
				public void onDownloadsFinished(int downloaded, int failed) {
					Log.i(TAG, "player photos: " + downloaded + " downloaded, " + failed + " failed");
				}
			}, conference).run();
		}
		// after the tasks feed, so each achievement finds its task
		if (new AchievementFeedTask(context, conference).execute()) {
			stored++;
		}
		// Twelve feeds plus the leaderboard and the achievements make 14 at most; the home-screen
		// download is never counted.
		return stored;
	}
}
