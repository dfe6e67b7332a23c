package com.velnevio.mydefaultpname.qrcodes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.appusers.ui.AppUserView;
import com.velnevio.mydefaultpname.tasks.TaskDao;
import com.velnevio.mydefaultpname.tasks.TaskData;
import com.velnevio.mydefaultpname.tasks.TaskDisplayActivity;
import com.velnevio.mydefaultpname.utils.SyncHelper;
import com.velnevio.radiology2014.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.Socket;

import me.dm7.barcodescanner.zbar.Result;

/**
 * Issue 9: a code fed in through the scanner stand-in goes to the handler its content picks.
 * Data comes from the stub server through the app's event data sync.
 */
@RunWith(RobolectricTestRunner.class)
public class QrScanTest {

	static Process stub;

	@BeforeClass
	public static void startStub() throws Exception {
		if (portOpen()) {
			return;
		}
		stub = new ProcessBuilder("java", "stubs/server/StubServer.java", "8089")
				.directory(new File(System.getProperty("user.dir"))).inheritIO().start();
		for (int i = 0; i < 100 && !portOpen(); i++) {
			Thread.sleep(200);
		}
	}

	@AfterClass
	public static void stopStub() {
		if (stub != null) {
			stub.destroy();
		}
	}

	static boolean portOpen() {
		try (Socket s = new Socket("127.0.0.1", 8089)) {
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	@Before
	public void sync() {
		Context context = RuntimeEnvironment.getApplication();
		SyncHelper.syncNow(context, EventScribeApplication.getCurrentConference());
	}

	private Intent scan(String text) {
		SimpleScannerActivity activity = Robolectric.buildActivity(SimpleScannerActivity.class).setup().get();
		activity.handleResult(new Result(text));
		assertTrue(activity.isFinishing());
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void taskCodeMarksTaskScannedAndShowsIt() {
		Intent next = scan("taskid=T1");
		assertEquals(TaskDisplayActivity.class.getName(), next.getComponent().getClassName());
		TaskData shown = (TaskData) next.getSerializableExtra("taskExtra");
		assertEquals("T1", shown.getTid());

		TaskDao dao = new TaskDao(RuntimeEnvironment.getApplication(), EventScribeApplication.getCurrentConference());
		assertEquals("1", dao.findTask("T1").getScanned());
		dao.close();

		TaskDisplayActivity display = Robolectric.buildActivity(TaskDisplayActivity.class, next).setup().get();
		assertEquals("Visit the Acme booth", ((TextView) display.findViewById(R.id.task_title)).getText().toString());
		assertEquals("Points: 10", ((TextView) display.findViewById(R.id.task_points)).getText().toString());
	}

	@Test
	public void appUserCodeOpensProfile() {
		Intent next = scan("http://www.conference-app.example/app/appusers/appusersDisplay.asp?appuser=42");
		assertEquals(AppUserView.class.getName(), next.getComponent().getClassName());
		assertEquals("42", next.getStringExtra("appUserId"));
	}

	@Test
	public void emptyCodeSaysUnknown() {
		scan("");
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.qr_scan_unknown), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void loginCodeLogsInAgainstServer() throws Exception {
		LoginScannerActivity activity = Robolectric.buildActivity(LoginScannerActivity.class).setup().get();
		activity.handleResult(new Result("appuser=42|Ann|Lee|x|y|1"));
		for (int i = 0; i < 100 && EventScribeApplication.getAccountDetails().getAccountID() == null; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("42", EventScribeApplication.getAccountDetails().getAccountID());
		assertEquals("Ann", EventScribeApplication.getAccountDetails().getAccountShareFirstName());
	}
}
