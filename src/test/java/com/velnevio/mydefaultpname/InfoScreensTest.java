/*
 * Drives the about-app, about-event and web-page screens under Robolectric after the launcher has
 * stored the stub server's config. The home menu starts each of the last two screens, and
 * LauncherTest.follow builds the activity that was started. The web-page test also calls the
 * WebViewClient's callbacks by hand to check the progress dialog, the logging and the mailto
 * handling.
 */
package com.velnevio.mydefaultpname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velnevio.mydefaultpname.dataset.ConfigInfo;
import com.velnevio.mydefaultpname.home.HomeMenuNavigator;
import com.velnevio.radiology2014.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;

/** About the app, about the event, web pages. */
public class InfoScreensTest extends StubServerTest {

	/** The about screen under the title bar, with the container's portrait banner. */
	@Test
	public void aboutApp() throws Exception {
		// The screens read the stored config and container info, so they need it before they are
		// built.
		LauncherTest.storeConfig();
		AboutAppActivity about = Robolectric.buildActivity(AboutAppActivity.class).setup().get();
		assertTrue(about.getActionBar().isShowing());
		assertTrue(screenText(about).contains(about.getString(R.string.about_app_text)));
		// The portrait banner is 64 wide, and the landscape one is 96 wide in
		// splashImageByOrientation, so the width shows which image loaded.
		assertEquals(64, LauncherTest.waitForImage(about.findViewById(R.id.banner)).getWidth());
	}

	/** The home menu's event info opens the event's about text, with an empty title. */
	@Test
	public void aboutEvent() throws Exception {
		LauncherTest.storeConfig();
		Activity home = Robolectric.buildActivity(Activity.class).setup().get();
		// The bare Activity only acts as the context that starts the screen, and follow then
		// builds whatever it started.
		HomeMenuNavigator.navigateTo(home, 12);
		AboutEventActivity about = (AboutEventActivity) LauncherTest.follow(home);
		assertEquals(EventScribeApplication.getConfigInfo().getAboutEventHtml(),
				shadowOf((WebView) about.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data);
		assertEquals("", about.getActionBar().getTitle());
	}

	/** The surveys page loads with JavaScript on under the V2 bar (V1 before home screen version 2); both clients act. */
	@Test
	public void webPage() throws Exception {
		LauncherTest.storeConfig();
		Activity home = Robolectric.buildActivity(Activity.class).setup().get();
		HomeMenuNavigator.navigateTo(home, 13);
		WebviewActivity page = (WebviewActivity) LauncherTest.follow(home);
		WebView web = page.findViewById(R.id.social_webview);
		String url = "http://localhost:8089/pages/surveys.html";
		assertEquals(url, shadowOf(web).getLastLoadedUrl());
		assertTrue(web.getSettings().getJavaScriptEnabled());
		// Title and subtitle are joined with a space, so under the V2 bar the event name is the
		// title and the URL is the subtitle.
		assertEquals("Radiology 2014 " + url, page.getActionBar().getTitle() + " " + page.getActionBar().getSubtitle());

		WebViewClient client = shadowOf(web).getWebViewClient();
		// The client's callbacks are invoked directly because the shadow WebView loads nothing.
		client.onPageStarted(web, url, null);
		assertTrue(page.progressDialog.isShowing());
		client.onPageFinished(web, url);
		// Once the page finishes, the dialog is not just hidden but the field is null.
		assertNull(page.progressDialog);
		assertTrue(ShadowLog.getLogsForTag("Crashlytics").stream().anyMatch(l -> l.msg.equals("Web page loaded: " + url)));
		// Returning true means the WebView does not load the mailto link, and the screen starts an
		// ACTION_VIEW intent for it instead.
		assertTrue(client.shouldOverrideUrlLoading(web, "mailto:info@radiology2014.example"));
		assertEquals(Intent.ACTION_VIEW, shadowOf(page).getNextStartedActivity().getAction());

		// The config is replaced by one holding only homeScreenVersion 1, and the same intent is
		// rebuilt, so the V1 bar shows the URL as its title.
		EventScribeApplication.setConfigInfo(new ConfigInfo(Collections.singletonMap("homeScreenVersion", "1")));
		page = Robolectric.buildActivity(WebviewActivity.class, page.getIntent()).setup().get();
		assertEquals(url, page.getActionBar().getTitle());
	}
}
