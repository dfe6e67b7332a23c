/*
 * Checks the app user profile screen against app users synced from the stub server. Before each
 * test, the splash activity is built, the config service it starts is run, and event data is
 * synced. Each test then opens AppUserView for an account id and taps footer buttons found by tag.
 * It reads the outcome from the screen, toasts, started intents, the contacts operations recorded
 * by the resolver, or the AppUser row fetched through AppUserManager. Rows are fetched afresh
 * after each tap, so assertions see what was stored rather than the activity's own copy.
 */
package com.velnevio.mydefaultpname.appusers.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;

import com.velnevio.mydefaultpname.BannerActivity;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.StubServerTest;
import com.velnevio.mydefaultpname.appusers.AppUserManager;
import com.velnevio.mydefaultpname.dataset.AppUser;
import com.velnevio.mydefaultpname.db.DatabaseHelper;
import com.velnevio.mydefaultpname.db.QueryParams;
import com.velnevio.mydefaultpname.images.FileLocator;
import com.velnevio.mydefaultpname.qrcodes.LoginScannerActivity;
import com.velnevio.radiology2014.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The app user profile and its footer actions, on app users the stub server served. */
public class AppUserViewTest extends StubServerTest {

	/** The splash's config download, then the event data sync. */
	@Before
	public void sync() throws Exception {
		// Building the splash activity only records the config service it starts;
		// runStartedServices runs it, so the config is in place before the sync.
		Robolectric.buildActivity(BannerActivity.class).setup();
		runStartedServices();
		syncEventData();
	}

	private static AppUserView open(String appUserId) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), AppUserView.class).putExtra("appUserId", appUserId);
		return Robolectric.buildActivity(AppUserView.class, i).setup().get();
	}

	private static void tap(AppUserView view, String button) {
		// Footer buttons have no ids here; each one is found by its tag string inside the
		// footer_icons container.
		view.findViewById(R.id.footer_icons).findViewWithTag(button).performClick();
	}

	private static AppUser stored(String accountId) {
		AppUserManager m = new AppUserManager(RuntimeEnvironment.getApplication(), EventScribeApplication.getCurrentConference());
		QueryParams p = new QueryParams();
		p.put("accountID", accountId);
		// Each call opens its own manager, reads the current row once, and closes the manager
		// again.
		AppUser u = m.findFirst(p);
		m.close();
		return u;
	}

	/** A sync takes the server's fields from the new record and keeps what the user set; a record without a country opens. */
	@Test
	public void syncKeepsDeviceStateOnlyAndMissingCountryOpens() {
		// Sets a server field (photo) and a device field (addedToContacts) on account 99, so the
		// next sync shows which of the two it overwrites.
		DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase().execSQL(
				"update AppUser set photo = ?, addedToContacts = ? where accountID = ?", new Object[] { "gone.png", "1", "99" });
		syncEventData();
		// The photo is back to the server's empty value, while the contacts flag set on the device
		// survives the sync.
		assertEquals("", stored("99").getPhoto());
		assertEquals("1", stored("99").getAddedToContacts());
		assertTrue(screenText(open("99")).contains("Hidden User\n"));
	}

	@Test
	public void showsProfile() {
		AppUserView ann = open("42");
		assertTrue(screenText(ann).contains("Ann Lee\nRadiologist\nCity Hospital\nChicago, IL\n"
				+ "Cell Phone: 312-555-0142\nOffice Phone: 312-555-0143\nann.lee@hospital.example\n"));
		// No country line is expected for account 42, while account 77's profile does show its
		// country.
		assertFalse(screenText(ann).contains("United States"));
		assertEquals(View.VISIBLE, ann.appUserPic.getVisibility());
		assertTrue(screenText(open("77")).contains("Oslo\nNorway\n"));
	}

	@Test
	public void bookmarkAndAddContactOnce() {
		AppUserView ann = open("42");
		// The same tag toggles the bookmark: the first tap stores 1 and the second stores 0.
		tap(ann, "1");
		assertEquals("1", stored("42").getBookmarked());
		tap(ann, "1");
		assertEquals("0", stored("42").getBookmarked());

		ContentResolver resolver = ann.getContentResolver();
		tap(ann, "39");
		assertEquals("Contact Added", ShadowToast.getTextOfLatestToast());
		// The shadow resolver records the batch applied to the contacts authority; the added
		// contact must take exactly five operations.
		List<?> added = shadowOf(resolver).getContentProviderOperations(ContactsContract.AUTHORITY);
		assertEquals(5, added.size());
		assertEquals("1", stored("42").getAddedToContacts());
		// A freshly opened screen reads addedToContacts 1 and refuses, and the recorded operations
		// are still the same list object as before.
		tap(open("42"), "39");
		assertEquals("Contact has already been added.", ShadowToast.getTextOfLatestToast());
		assertSame(added, shadowOf(resolver).getContentProviderOperations(ContactsContract.AUTHORITY));
	}

	@Test
	public void emailActions() throws Exception {
		AppUserView ann = open("42");
		// Waits up to 100 rounds of 100 ms for the photo file, so the e-mail can attach it as its
		// stream.
		for (int i = 0; i < 100 && FileLocator.getFile(ann.appUser.getPhoto()) == null; i++) {
			Thread.sleep(100);
		}
		tap(ann, "37");
		// The started activity is a chooser, and the real send intent travels in its EXTRA_INTENT.
		Intent forward = shadowOf(ann).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Radiology 2014 App User Ann Lee Information", forward.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(forward.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().contains("Radiologist"));
		assertTrue(((Uri) forward.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("/AppUser.jpg"));

		tap(ann, "36");
		Intent mail = shadowOf(ann).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("ann.lee@hospital.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

		DatabaseHelper db = DatabaseHelper.getInstance(ann);
		// Clearing account 77's email in the database makes the next screen opened for that
		// account see no address.
		db.dao(AppUser.class).updateRaw("UPDATE AppUser SET email = '' WHERE accountID = ?", "77");
		db.close();
		tap(open("77"), "36");
		assertEquals("Cannot send e-mail to user with no address", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void messageNeedsSharingAccountThenReachesServer() {
		// With no account to send from, the message tag opens an alert with the anonymous-message
		// refusal.
		tap(open("77"), "19");
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.cannot_send_anonymous_message),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

		// AsyncTasks run inline from here on, so the login and the message post finish within the
		// calls that start them.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// A login code read on the scanner screen gives the device an account; the second tap on
		// the same tag then opens the input dialog instead of the refusal.
		read(Robolectric.buildActivity(LoginScannerActivity.class).setup().get(), "appuser=42%7Cx%7Cx%7Cx%7Cx%7C1");
		tap(open("77"), "19");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText("See you at the keynote");
		// The positive button sends the message; idling the looper delivers the result toast.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Message Sent", ShadowToast.getTextOfLatestToast());
	}
}
