/*
 * Provides the base for Robolectric tests that run the app against a local stub event server on
 * port 8089. A class-level hook launches that server once, as a child process, unless something
 * already answers on the port. Static helpers then drive the app as a device would:
 * runStartedServices runs the services the app recorded, syncEventData fills the database, read
 * feeds a scan to a scanner screen, and screenText reads back the visible texts. The only shared
 * state is the stub process handle, which lives for the whole JVM and is destroyed by a shutdown
 * hook.
 */
package com.velnevio.mydefaultpname;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.IntentService;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnevio.mydefaultpname.utils.SyncHelper;
import com.velnevio.radiology2014.R;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Method;
import java.net.Socket;

import me.dm7.barcodescanner.zbar.ZBarScannerView;

/**
 * Base of the tests: the app runs under Robolectric against the stub event server (stubs/server),
 * which is started on its default port unless one already answers there, and stays up for the run.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StubServerTest {

	/**
	 * Set by the first startStubServer call that launches the server; it stays null when another
	 * process already listens on the port.
	 */
	private static Process stub;

	@BeforeClass
	public static synchronized void startStubServer() throws Exception {
		// The null check keeps each subclass's BeforeClass from launching a second server, and the
		// port probe reuses a server started outside the tests.
		if (stub != null || portOpen()) {
			return;
		}
		stub = new ProcessBuilder("java", "stubs/server/StubServer.java", "8089")
				.directory(new File(System.getProperty("user.dir"))).inheritIO().start();
		// The child process is killed when the test JVM exits, not after each test class.
		Runtime.getRuntime().addShutdownHook(new Thread(stub::destroy));
		// Polls every 200 ms, up to 150 times (about 30 seconds), until the port accepts a
		// connection; if it never does, the method returns anyway.
		for (int i = 0; i < 150 && !portOpen(); i++) {
			Thread.sleep(200);
		}
	}

	private static boolean portOpen() {
		// Opening and at once closing a connection is the whole probe; any exception counts as a
		// closed port.
		try (Socket s = new Socket("127.0.0.1", 8089)) {
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/** Downloads the event's data from the stub server into the database, as the splash's sync does. */
	protected static void syncEventData() {
		SyncHelper.syncNow(RuntimeEnvironment.getApplication(), EventScribeApplication.getCurrentConference());
	}

	/** Runs the services the app has started so far, as Android would (IntentServices handle their intent). */
	protected static void runStartedServices() throws Exception {
		Intent intent;
		// Each call consumes one recorded start, so the loop ends when the queue is empty, and it
		// also picks up services started by the services it runs.
		while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
			Class<?> type = Class.forName(intent.getComponent().getClassName());
			android.app.Service service = Robolectric.buildService(type.asSubclass(android.app.Service.class), intent).create().get();
			if (service instanceof IntentService) {
				// onHandleIntent is protected, so it is invoked reflectively, on the test thread,
				// right after the service is created.
				Method handle = IntentService.class.getDeclaredMethod("onHandleIntent", Intent.class);
				handle.setAccessible(true);
				handle.invoke(service, intent);
			} else {
				// Other services get a single start with flags 0 and start id 1.
				service.onStartCommand(intent, 0, 1);
			}
		}
		// Runs whatever the services posted to the main thread before returning.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A camera read of text on a scanner screen: the scanner hands it to the handler the screen registered. */
	protected static void read(Activity scanner, String text) {
		assertTrue(((ZBarScannerView) scanner.findViewById(R.id.scanner_view)).read(text));
	}

	/** The texts a user sees on the screen, one line each. */
	protected static String screenText(Activity activity) {
		StringBuilder text = new StringBuilder();
		collect(activity.getWindow().getDecorView(), text);
		return text.toString();
	}

	private static void collect(View view, StringBuilder text) {
		// An invisible or gone view hides its whole subtree, so the recursion stops here.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Empty TextViews are skipped so they add no blank lines to the result.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			text.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), text);
			}
		}
	}
}
