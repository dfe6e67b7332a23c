/*
 * Drives the app's two QR scanner screens with typed text instead of a camera and checks where
 * each code leads. Each test first runs syncEventData, and the tasks, booths and presentations
 * named in the codes are looked up in what it stored. scan() and login() build a fresh screen for
 * every call. The assertions then read the intent that screen started, a task's stored scanned
 * flag, the latest toast or the latest alert dialog.
 */
package com.velnevio.mydefaultpname.qrcodes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.velnevio.mydefaultpname.BoothDisplayActivity;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.PresentationDisplayActivity;
import com.velnevio.mydefaultpname.StubServerTest;
import com.velnevio.mydefaultpname.WebviewActivity;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.appusers.ui.AppUserView;
import com.velnevio.mydefaultpname.dataset.BoothData;
import com.velnevio.mydefaultpname.tasks.TaskDao;
import com.velnevio.mydefaultpname.tasks.TaskData;
import com.velnevio.mydefaultpname.tasks.TaskDisplayActivity;
import com.velnevio.mydefaultpname.utils.LoginPrefs;
import com.velnevio.radiology2014.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** A code fed in through the scanner stand-in goes to the handler its content picks. */
public class QrScanTest extends StubServerTest {

	@Before
	public void sync() {
		syncEventData();
	}

	/** Scans text on a new scanner screen; returns the intent of the screen it started, or null. */
	private static Intent scan(String text) {
		SimpleScannerActivity scanner = Robolectric.buildActivity(SimpleScannerActivity.class).setup().get();
		read(scanner, text);
		// Every scan, recognized or not, must close the scanner screen, so one that stays open
		// fails here.
		assertTrue(scanner.isFinishing());
		// Robolectric only records started intents, so this gives null when nothing was started,
		// as for the empty and unknown codes below.
		return shadowOf(scanner).getNextStartedActivity();
	}

	private static String scanned(String taskId) {
		// Opens its own TaskDao for the current conference and closes it before returning, so
		// every check reads the stored row afresh.
		TaskDao dao = new TaskDao(RuntimeEnvironment.getApplication(), EventScribeApplication.getCurrentConference());
		String scanned = dao.findTask(taskId).getScanned();
		dao.close();
		return scanned;
	}

	@Test
	public void taskCodeMarksTaskScannedAndShowsIt() {
		Intent next = scan("taskid=T1");
		// Reading a task code stores the text "1" in that task's scanned field.
		assertEquals("1", scanned("T1"));
		// The recorded intent is fed to TaskDisplayActivity by hand, because Robolectric does not
		// launch the screen itself.
		TaskDisplayActivity shown = Robolectric.buildActivity(TaskDisplayActivity.class, next).setup().get();
		assertTrue(screenText(shown).contains("Visit the Acme booth\nPoints: 10\nScan the code at booth 101."));
	}

	@Test
	public void emptyCodeSaysUnknown() {
		// An empty code starts no screen and shows the unknown-code toast.
		assertNull(scan(""));
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.qr_scan_unknown), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void boothCodeInAnyCaseOpensBooth() {
		// The key is spelled BoothID here, so the match must ignore case. The booth arrives as a
		// serialized BoothData extra, not as a bare id.
		Intent next = scan("BoothID=B200");
		assertEquals(BoothDisplayActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("B200", ((BoothData) next.getSerializableExtra("boothData")).getBoothID());
	}

	@Test
	public void appUserCodeOpensProfile() {
		// %7C is an encoded '|'. Only the part before it, 77, becomes the appUserId extra.
		Intent next = scan("http://www.conference-app.example/app/appusers/appusersDisplay.asp?appuser=77%7CEvan");
		assertEquals(AppUserView.class.getName(), next.getComponent().getClassName());
		assertEquals("77", next.getStringExtra("appUserId"));
	}

	@Test
	public void otherCodesOpenPosterPresentationTaskElseWebAddress() {
		assertEquals(WebviewActivity.class.getName(), scan("code=PO1").getComponent().getClassName());
		Intent presentation = scan("http://x.example/p?id=P100");
		assertEquals(PresentationDisplayActivity.class.getName(), presentation.getComponent().getClassName());
		assertEquals("P100", presentation.getStringExtra("presentationID"));
		// A hunt= code behaves like taskid=: it opens the task and marks T2 scanned.
		assertEquals(TaskDisplayActivity.class.getName(), scan("hunt=T2").getComponent().getClassName());
		assertEquals("1", scanned("T2"));

		Intent web = scan("www.example.org/info");
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("http://www.example.org/info", web.getDataString());
		// From here on, an intent that no activity resolves throws ActivityNotFoundException, as
		// on a device. The plain text below must still end with no started screen and the
		// unknown-code toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		assertNull(scan("nothing here"));
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.qr_scan_unknown), ShadowToast.getTextOfLatestToast());
	}

	/** Scans text on a new login screen, the login task running at once. */
	private static LoginScannerActivity login(String text) {
		// The login's AsyncTask then runs its background work at once on the calling thread.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		LoginScannerActivity login = Robolectric.buildActivity(LoginScannerActivity.class).setup().get();
		read(login, text);
		// Drains the main looper so the task's callbacks posted there have run before the caller
		// asserts.
		shadowOf(Looper.getMainLooper()).idle();
		return login;
	}

	/** A login code logs the account in at the server and opens the home screen. */
	@Test
	public void loginCodeLogsInAndOpensHome() {
		// The code is appuser= followed by six %7C-separated fields, with account 42 first. The
		// three-field code in the next test is refused.
		LoginScannerActivity login = login("appuser=42%7Cx%7Cx%7Cx%7Cx%7C1");
		assertTrue(login.isFinishing());
		assertEquals("Ann", EventScribeApplication.getAccountDetails().getAccountShareFirstName());
		// the login keeps the state of the exhibitors that the sync downloaded
		assertTrue(EventScribeApplication.getAccountDetails().isExhibitorsDownloaded());
		AppInfo app = EventScribeApplication.getAppInfo();
		// The logged-in flag is stored as "1" under a key made of the client id followed by the
		// event id.
		assertEquals("1", LoginPrefs.get("loggedIn" + app.getClientID() + app.getEventID()));
		assertNotNull(shadowOf(login).getNextStartedActivity());
	}

	/** A code that does not parse toasts and closes; a refused account or no network alerts. */
	@Test
	public void badLoginCodeToastsElseServerOrNetworkErrorAlerts() {
		// Plain text, text with a bare % and a code with too few fields must each toast and close
		// the screen.
		for (String code : new String[] {"abc", "Get 50% off", "appuser=42%7Cx%7C1"}) {
			assertTrue(login(code).isFinishing());
		}
		// Three codes give three toasts, all carrying the unrecognized-login text.
		assertEquals(3, ShadowToast.shownToastCount());
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.unrecognized_login_qr), ShadowToast.getTextOfLatestToast());
		// The server knows no account 999, so the screen stays open behind an error alert instead
		// of closing.
		assertFalse(login("appuser=999%7Cx%7Cx%7Cx%7Cx%7C1").isFinishing());
		assertTrue(alert().startsWith("Error logging in."));
		// With no active network, the same good code now ends in the connection alert instead of a
		// login.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		login("appuser=42%7Cx%7Cx%7Cx%7Cx%7C1");
		assertTrue(alert().startsWith("Internet Connection is down."));
	}

	private static String alert() {
		// Reads the newest dialog shown, so it fails if no alert was shown.
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}
}
