/*
 * Runs the launcher (BannerActivity) under Robolectric against the stub server. It covers its 3 s
 * splash delay, the config service it starts, the background event sync, and the screen it opens
 * next. The helpers at the bottom are shared with the other tests. storeConfig stores a config
 * through the splash. passSplash advances the main looper's clock and joins the sync thread.
 * follow builds whatever activity was started last. waitForImage polls until an asynchronously
 * loaded bitmap is shown.
 */
package com.velnevio.mydefaultpname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevio.mydefaultpname.dataset.ConfigInfo;
import com.velnevio.mydefaultpname.gcm.GcmRegistrationService;
import com.velnevio.mydefaultpname.home.BrickWallActivity;
import com.velnevio.mydefaultpname.settings.SettingsInfo;
import com.velnevio.mydefaultpname.utils.ImageUtils;
import com.velnevio.mydefaultpname.utils.LoginPrefs;
import com.velnevio.radiology2014.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/** The start: the launcher's splash, the event's configuration, the download mode. */
public class LauncherTest extends StubServerTest {

	/** The start command: the launcher as Android starts it, its config service, 3 s, then the screen it opens. */
	@Test
	public void launcherShowsSplashThenNextScreen() throws Exception {
		// setup() runs create, start and resume, which queues the config service without running
		// it.
		BannerActivity splash = Robolectric.buildActivity(BannerActivity.class).setup().get();
		// The config has to be stored before the 3 s pass, or the splash would move on without it.
		runStartedServices();
		passSplash();
		// follow consumes the started intent, so each screen can be followed only once.
		Activity next = follow(splash);
		System.out.println("Splash screen: " + splash.getClass().getSimpleName() + ", splash image: " + (splash.splashView
				.getDrawable() == null ? "none yet (a first start fetches its address with the configuration)" : "shown")
				+ "\n" + screenText(splash) + "Next screen: " + next.getClass().getSimpleName() + "\n" + screenText(next));
		assertTrue(splash.isFinishing());
		// a first start: the download-mode question, then the tile home with the grid that the splash's sync stored
		assertTrue(next instanceof WifiRequiredActivity);
		next.findViewById(R.id.normal_btn).performClick();
		// Clicking Normal answers the question, and the next screen's brick wall then holds the
		// tiles from the stored grid.
		assertEquals(8, ((ViewGroup) follow(next).findViewById(R.id.brickwall)).getChildCount());
	}

	/** Turned during its 3 s, the splash that is now on screen moves on, and the one it replaced does not. */
	@Test
	public void rotatedSplashMovesOn() throws Exception {
		ActivityController<BannerActivity> c = Robolectric.buildActivity(BannerActivity.class).setup();
		runStartedServices();
		BannerActivity before = c.get();
		// recreate() builds a new BannerActivity while the old one's delay may still be pending.
		// The pair of checks below shows that only the current instance finishes.
		c.recreate();
		passSplash();
		assertTrue(c.get().isFinishing());
		assertFalse(before.isFinishing());
		assertTrue(follow(c.get()) instanceof WifiRequiredActivity);
	}

	/** Offline only the calendar sync runs; push registration and sponsor splash (its image, then home) as the config says;
	 * Back stops it. */
	@Test
	public void splashRules() throws Exception {
		Map<String, String> config = new HashMap<String, String>();
		config.put("hasNotifications", "1");
		config.put("gcmSenderId", "42");
		config.put("landSponsorSplash", "http://localhost:8089/images/splash_land.png");
		EventScribeApplication.setConfigInfo(new ConfigInfo(config));
		Application app = RuntimeEnvironment.getApplication();
		// A null active network means no connection, so only the calendar sync is expected while
		// the splash is up.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		BannerActivity splash = Robolectric.buildActivity(BannerActivity.class).setup().get();
		// Nothing is started before the 3 s pass.
		assertNull(shadowOf(app).peekNextStartedService());
		passSplash();
		// The push registration service is queued only after the delay, because the config sets
		// hasNotifications and a sender id.
		assertEquals(GcmRegistrationService.class.getName(), shadowOf(app).peekNextStartedService().getComponent().getClassName());
		runStartedServices();
		assertTrue(ImageUtils.isGcmRegistered());
		Activity sponsor = follow(splash);
		// This marks the download question answered, so the sponsor splash is expected to lead to
		// HomeActivity rather than the download-mode question seen on a first start.
		EventScribeApplication.getSettingsInfo().setWifiDownloadSet(true);
		assertEquals(96, waitForImage((ImageView) sponsor.findViewById(R.id.splash)).getWidth());
		// The sponsor splash waits its own 3 s before it finishes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertTrue(sponsor instanceof SplashActivity && sponsor.isFinishing() && follow(sponsor) instanceof HomeActivity);

		BannerActivity backed = Robolectric.buildActivity(BannerActivity.class).setup().get();
		// Back during the delay leaves no next screen and no started service once the 3 s have
		// passed.
		backed.onBackPressed();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertNull(shadowOf(backed).getNextStartedActivity());
		assertNull(shadowOf(app).peekNextStartedService());
	}

	/** Once the config is stored, the splash shows its portrait image, or in landscape its landscape one. */
	@Test
	public void splashImageByOrientation() throws Exception {
		storeConfig();
		assertEquals(64, splashImage().getWidth());
		// "+land" switches the qualifiers to landscape for the splash built next, which then loads
		// the 96-wide image.
		RuntimeEnvironment.setQualifiers("+land");
		assertEquals(96, splashImage().getWidth());
	}

	/** The splash's service stores the event's configuration, which the next screens read. */
	@Test
	public void configStoredAndHandedToScreens() throws Exception {
		Robolectric.buildActivity(BannerActivity.class).setup();
		// The service intent carries the event id that the config request uses.
		assertEquals("2014", shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService().getStringExtra("eventId"));
		runStartedServices();
		// The stored prefs hold the config's labels, which the download-mode buttons later show as
		// "Normal".
		assertEquals("Normal", LoginPrefs.getAll(ConfigInfo.PREFS).get("label.27"));
		AboutAppActivity screen = Robolectric.buildActivity(AboutAppActivity.class).setup().get();
		assertEquals(2, screen.getConfigInfo().getHomeScreenVersion());
		assertEquals("Radiology 2014", screen.getConference().getEventName());
		assertEquals("http://localhost:8089/images/splash_port.png", screen.getContainerInfo().getPortSplash());
	}

	/** Normal saves wifi-only false, High true; both mark the question answered and open the home screen. */
	@Test
	public void downloadModeButtons() throws Exception {
		storeConfig();
		// Both buttons run through a fresh screen each, so the second pass overwrites what the
		// first one saved.
		for (boolean high : new boolean[] { false, true }) {
			WifiRequiredActivity screen = Robolectric.buildActivity(WifiRequiredActivity.class).setup().get();
			TextView normalButton = screen.findViewById(R.id.normal_btn);
			TextView highButton = screen.findViewById(R.id.high_btn);
			assertEquals("Normal High", normalButton.getText() + " " + highButton.getText());
			(high ? highButton : normalButton).performClick();
			SettingsInfo stored = LoginPrefs.loadFields(EventScribeApplication.SETTINGS_PREFS, new SettingsInfo());
			assertEquals(high, stored.isWifiOnly());
			assertTrue(stored.isWifiDownloadSet() && screen.isFinishing());
			assertTrue(follow(screen) instanceof BrickWallActivity);
		}
	}

	/** Lets the splash's 3 s pass and waits for the event data sync it started in the background. */
	private static void passSplash() throws InterruptedException {
		// Advancing the looper's clock runs the splash's delayed step, and that step starts the
		// sync thread.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		// Every live thread named event-sync is joined. If none is running yet, the method returns
		// at once.
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if ("event-sync".equals(t.getName())) {
				t.join();
			}
		}
	}

	/** Downloads the event's configuration as the splash does. */
	static void storeConfig() throws Exception {
		// Only the config service is run, and the event-data sync is left out.
		Robolectric.buildActivity(BannerActivity.class).setup();
		runStartedServices();
	}

	/** Starts the screen the activity started. */
	static Activity follow(Activity from) throws Exception {
		// The intent's component names the class, and asSubclass throws ClassCastException if that
		// class is not an Activity.
		Intent intent = shadowOf(from).getNextStartedActivity();
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class),
				intent).setup().get();
	}

	/** Waits for the image loader to show the image. */
	static Bitmap waitForImage(ImageView view) throws InterruptedException {
		// The loop tries at most 50 times, sleeping 100 ms and idling the main looper each time so
		// posted image callbacks run, which is about 5 s in all.
		for (int i = 0; i < 50 && view.getDrawable() == null; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// If no image arrived in time, getDrawable() is null and this line throws
		// NullPointerException.
		return ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	private static Bitmap splashImage() throws InterruptedException {
		return waitForImage(Robolectric.buildActivity(BannerActivity.class).setup().get().splashView);
	}
}
