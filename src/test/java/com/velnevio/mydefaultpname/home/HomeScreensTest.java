/*
 * Tests the home screens built from the stub server's config and home grid: the brick wall of
 * widget tiles, the classic image home, and the navigator that maps menu locations to screens.
 * Before each test, the config service is run; most tests then sync event data so a grid is
 * stored. Brick walls are built through wall(), which keeps each controller so the After hook
 * destroys it and the wall leaves the EventBus. next() turns the latest started intent into a
 * short string, keeping the navigation assertions compact.
 */
package com.velnevio.mydefaultpname.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.HomeActivity;
import com.velnevio.mydefaultpname.StubServerTest;
import com.velnevio.mydefaultpname.config.RetrieveConfigInfoData;
import com.velnevio.mydefaultpname.dataset.ConfigInfo;
import com.velnevio.mydefaultpname.db.DatabaseHelper;
import com.velnevio.mydefaultpname.db.QueryParams;
import com.velnevio.mydefaultpname.grabbag.GrabBagActivity;
import com.velnevio.mydefaultpname.images.FileLocator;
import com.velnevio.mydefaultpname.service.IntroAudioService;
import com.velnevio.mydefaultpname.utils.IntentFactory;
import com.velnevio.radiology2014.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import de.greenrobot.event.EventBus;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The home screens, on the configuration and home grid the stub server serves. */
public class HomeScreensTest extends StubServerTest {

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Holds the controller of every brick wall built during one test, including restored ones.
	 */
	private final List<ActivityController<?>> walls = new ArrayList<ActivityController<?>>();

	/** The event's configuration, fetched as the splash screen has it fetched. */
	@Before
	public void fetchConfig() throws Exception {
		app.startService(new Intent(app, RetrieveConfigInfoData.class).putExtra("eventId", "2014"));
		runStartedServices();
	}

	/** Brick walls are destroyed after each test, so they leave the EventBus. */
	@After
	public void closeWalls() {
		for (ActivityController<?> c : walls) {
			c.destroy();
		}
	}

	private ActivityController<BrickWallActivity> wall(Bundle state) {
		ActivityController<BrickWallActivity> c = Robolectric.buildActivity(BrickWallActivity.class);
		walls.add(c);
		// Passing a saved Bundle to setup simulates recreating the wall after a state save.
		return state == null ? c.setup() : c.setup(state);
	}

	private BrickWallActivity brickWall() {
		return wall(null).get();
	}

	/** Where the screen last started goes: its class, or action and address. */
	private String next() {
		Intent i = shadowOf(app).getNextStartedActivity();
		// Consumes one recorded start: "-" when there is none, the class name without its package
		// when the intent names a component, and otherwise the action without the
		// android.intent.action prefix plus the data, as in "VIEW" followed by the address.
		return i == null ? "-" : i.getComponent() != null ? i.getComponent().getShortClassName().replaceAll(".*\\.", "")
				: i.getAction().replace("android.intent.action.", "") + " " + i.getDataString();
	}

	private String tap(View tile) {
		tile.performClick();
		return next();
	}

	private String touch(ImageView image, float x, float y) {
		float[] p = { x, y };
		// Callers give points in image pixels; mapping them through the image matrix yields the
		// view coordinates the touch event needs.
		image.getImageMatrix().mapPoints(p);
		image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, p[0], p[1], 0));
		return next();
	}

	private View tile(BrickWallActivity wall, int row) {
		// Each row of the brick wall is a container whose first child is the tile.
		return ((ViewGroup) wall.brickwall.getChildAt(row)).getChildAt(0);
	}

	@Test
	public void brickWallLaysOutStoredGridByType() {
		syncEventData();
		ActivityController<BrickWallActivity> c = wall(null);
		BrickWallActivity wall = c.get();
		// a phone in portrait: 6 columns, so each widget of the grid has a row of its own
		assertEquals(8, wall.brickwall.getChildCount());
		assertEquals(0xFFF0F0F0, ((ColorDrawable) wall.brickwall.getBackground()).getColor());
		assertNotNull(tile(wall, 0).findViewById(R.id.homeScreenIconId));
		assertNotNull(tile(wall, 3).findViewById(R.id.homeScreenMessageFooterId));
		assertNotNull(tile(wall, 4).findViewById(R.id.qrImageId));
		assertNotNull(tile(wall, 5).findViewById(R.id.heroIconHolderId));
		// The last row is a plain View, not an inflated tile.
		assertEquals(View.class, tile(wall, 7).getClass());
		String text = screenText(wall);
		assertTrue(text, text.startsWith("Floor plan\nSettings\nFacebook\nTwitter\nExhibitors\nSchedule\n"
				+ "Welcome to Radiology 2014\nMessages\nAll messages\nMore\nDay 1\nKeynote 9 AM, Hall B\n"));
		// the intro audio plays once per client and event
		assertEquals(IntroAudioService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		// a restore keeps the scroll position and plays no second intro
		wall.scrollView.scrollTo(0, 30);
		Bundle state = new Bundle();
		// The saved Bundle captures the scroll offset that the second wall restores from.
		c.saveInstanceState(state);
		BrickWallActivity again = wall(state).get();
		// Idling runs pending main-thread work, so the restored scroll is applied before it is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(30, again.scrollView.getScrollY());
		assertNull(shadowOf(app).getNextStartedService());
	}

	/** The wall shows above the secondary menu and its footer; a redraw shows only the new grid's background. */
	@Test
	public void wallAboveMenuAndRedrawBackground() throws Exception {
		syncEventData();
		BrickWallActivity wall = brickWall();
		shadowOf(Looper.getMainLooper()).idle();
		// After idling, layout has run, so the scroll view has a real height.
		assertTrue(wall.scrollView.getHeight() > 0);
		DatabaseHelper.getInstance(app).dao(HomeScreenGrid.class).updateRaw("UPDATE HomeScreenGrid SET canvasBackground = 1");
		// After the stored grid changes, the event makes the live wall redraw from the database;
		// with canvasBackground set, the brickwall loses its background and fullView gets one.
		EventBus.getDefault().post(new GridUpdateEvent());
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(wall.brickwall.getBackground());
		assertNotNull(wall.fullView.getBackground());
	}

	/** A tile's icon or image sits above its caption, and the caption inside the tile, whatever the heading's place. */
	@Test
	public void tileCaptionsSitInsideTheirTiles() throws Exception {
		syncEventData();
		// Clears the icon justification and centres the heading on one widget, so the loop below
		// also covers that layout case.
		DatabaseHelper.getInstance(app).dao(HomeScreenWidget.class).updateRaw("UPDATE HomeScreenWidget SET iconJustification = '', headingLocation = 'center' WHERE heading = 'Exhibitors'");
		BrickWallActivity wall = brickWall();
		shadowOf(Looper.getMainLooper()).idle();
		for (int row : new int[] { 0, 2 }) {
			View tile = tile(wall, row);
			View caption = tile.findViewById(R.id.homeScreenCaptionId);
			// Each checked tile must have a width and be shorter than the whole view; its caption
			// must lie inside the tile and below the icon.
			assertTrue(row + ": " + tile.getWidth(), tile.getWidth() > 0 && tile.getHeight() < wall.fullView.getHeight());
			assertTrue(row + ": " + caption.getBottom() + " in " + tile.getHeight(), caption.getTop() >= 0 && caption.getBottom() <= tile.getHeight());
			View icon = tile.findViewById(R.id.homeScreenIconId);
			assertTrue(row + ": " + caption.getTop(), icon.getBottom() <= caption.getTop());
		}
	}

	@Test
	public void wallUsesSixColumnsOnlyOnPortraitPhones() {
		syncEventData();
		// Landscape and large portrait screens both give 6 rows, against 8 on a portrait phone.
		RuntimeEnvironment.setQualifiers("+land");
		assertEquals(6, brickWall().brickwall.getChildCount());
		RuntimeEnvironment.setQualifiers("large-port");
		assertEquals(6, brickWall().brickwall.getChildCount());
	}

	@Test
	public void tileTapsOpenWhatTheWidgetNames() {
		syncEventData();
		BrickWallActivity wall = brickWall();
		assertEquals("ExhibitorMapActivity", tap(tile(wall, 0)));
		assertEquals("VIEW https://radiology2014.example/schedule", tap(tile(wall, 1)));
		assertEquals("WebviewActivity", tap(tile(wall, 2)));
		assertEquals("AboutEventActivity", tap(tile(wall, 3).findViewById(R.id.homeScreenMessageFooterId)));
		assertEquals("LoginScannerActivity", tap(tile(wall, 4)));
		// The tile at row 5 holds the hero icon; the started intent is built into a
		// GrabBagActivity to check that the bag screen shows the More entry.
		tile(wall, 5).performClick();
		Intent bag = shadowOf(app).getNextStartedActivity();
		assertTrue(screenText(Robolectric.buildActivity(GrabBagActivity.class, bag).setup().get()).contains("More\n"));
		// The program link opens a document served by the stub server, as a VIEW intent.
		assertEquals("VIEW http://localhost:8089/pages/program.pdf", tap(tile(wall, 6)));
	}

	@Test
	public void downloadStoresGridAndRedrawsBrickWall() throws Exception {
		BrickWallActivity wall = brickWall();
		// no grid stored yet: the classic home takes over
		assertEquals("HomeActivity", next());
		syncEventData();
		// Running the download task on the test thread stores the grid, and idling lets the open
		// wall redraw with 8 rows.
		new HomeScreenDownloadTask(EventScribeApplication.getCurrentConference()).run();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(8, wall.brickwall.getChildCount());
		HomeScreenWidgetStore widgets = new HomeScreenWidgetStore(app);
		// All 8 widgets are stored under event 2014, and the hero image has been downloaded to a
		// local file.
		assertEquals(8, widgets.query(new QueryParams().equalTo("appEventID", "2014")).size());
		widgets.close();
		assertNotNull(FileLocator.locateFile("http://localhost:8089/home/img/hero2.png"));
	}

	@Test
	public void classicHomeRoutesTouchesAndButtons() throws Exception {
		// an event below home screen version 2 opens the classic home, with the regions of its config
		Map<String, String> config = new HashMap<String, String>(EventScribeApplication.getConfigInfo().values);
		config.put("homeScreenVersion", "1");
		EventScribeApplication.setConfigInfo(new ConfigInfo(config));
		EventScribeApplication.getSettingsInfo().setWifiDownloadSet(true);
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
				IntentFactory.createHomeIntent(app, null, EventScribeApplication.getSettingsInfo())).setup().get();
		View banner = home.findViewById(R.id.home_banner);
		// Polls up to 50 rounds, each sleeping 100 ms and advancing the looper by 100 ms, until
		// the banner is visible.
		for (int i = 0; i < 50 && banner.getVisibility() != View.VISIBLE; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		assertEquals(View.VISIBLE, banner.getVisibility());
		ImageView image = (ImageView) home.findViewById(R.id.home_image);
		// the config's regions, in image pixels: (0,0 160x120) location 3, (160,0 160x120) location 12
		assertEquals("AboutEventActivity", touch(image, 170, 10));
		// The point (100,200) lies below both 120-pixel-high regions, so nothing starts; the
		// earlier point (170,10) falls in the second region.
		assertEquals("-", touch(image, 100, 200));
		assertEquals("WebviewActivity", tap(home.findViewById(R.id.home_link)));
		// The alternate link opens the brick wall and finishes the classic home.
		assertEquals("BrickWallActivity", tap(home.findViewById(R.id.home_alt)));
		assertTrue(home.isFinishing());
	}

	@Test
	public void homeMenuLocationsOpenTheirDestinations() {
		// A plain Activity is enough as the context the navigator starts screens from.
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		StringBuilder got = new StringBuilder();
		// Locations 0 and 99 start nothing, and each other location starts one screen, read back
		// by next().
		for (int location : new int[] { 0, 99, 1, 2, 3, 4, 5, 6, 7, 8, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21 }) {
			HomeMenuNavigator.navigateTo(a, location);
			got.append(location).append(' ').append(next()).append('\n');
		}
		assertEquals("0 -\n99 -\n1 PresentationListActivity\n2 PresentationListActivity\n3 ExhibitorMapActivity\n"
				+ "4 PeopleListActivity\n5 PresentationListActivity\n6 ExhibitorMapActivity\n7 PeopleListActivity\n"
				+ "8 WebviewActivity\n10 PresentationListActivity\n11 PresentationListActivity\n12 AboutEventActivity\n"
				+ "13 WebviewActivity\n14 WebviewActivity\n15 PresentationListActivity\n16 PresentationListActivity\n17 BoothSearchActivity\n18 SettingsActivity\n"
				+ "19 SimpleScannerActivity\n20 VIEW market://details?id=com.velnevio.radiology2014\n21 CHOOSER null\n", got.toString());
		// Location 9 finishes the calling activity, so it is checked separately after the loop.
		HomeMenuNavigator.navigateTo(a, 9);
		assertTrue(a.isFinishing());
	}
}
