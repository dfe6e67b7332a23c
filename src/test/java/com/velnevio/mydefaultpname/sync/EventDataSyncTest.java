package com.velnevio.mydefaultpname.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.booths.BoothManager;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.dataset.BoothData;
import com.velnevio.mydefaultpname.dataset.ConfigInfo;
import com.velnevio.mydefaultpname.dataset.MessageData;
import com.velnevio.mydefaultpname.db.QueryParams;
import com.velnevio.mydefaultpname.messages.MessageDataStore;
import com.velnevio.mydefaultpname.presentations.PresentationDao;
import com.velnevio.mydefaultpname.tasks.TaskDao;
import com.velnevio.mydefaultpname.tasks.players.PlayerData;
import com.velnevio.mydefaultpname.tasks.players.PlayerStore;
import com.velnevio.mydefaultpname.utils.SyncHelper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.net.Socket;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Issue 3.3 and 11: the event data sync stores every feed the stub server serves, replacing the
 * event's older rows; the hunt's leaderboard and achievements land too; a queued post reaches the
 * server and comes back in the recipient's messages feed.
 */
@RunWith(RobolectricTestRunner.class)
public class EventDataSyncTest {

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

	static Conference conference(String accountId) throws Exception {
		AccountDetails account = new AccountDetails();
		Field f = AccountDetails.class.getDeclaredField("accountID");
		f.setAccessible(true);
		f.set(account, accountId);
		Map<String, String> config = new HashMap<String, String>();
		config.put("leaderboardURL", "http://localhost:8089/hunt/leaderboard.asp");
		return new Conference(account, new ConfigInfo(config), new AppInfo("2014", "100"), null);
	}

	@Test
	public void syncStoresFeedsAndHuntData() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Conference conf = conference("42");

		BoothManager booths = new BoothManager(context, conf);
		BoothData old = new BoothData();
		Field id = BoothData.class.getDeclaredField("boothID");
		id.setAccessible(true);
		id.set(old, "OLD");
		Field ev = BoothData.class.getDeclaredField("appEventID");
		ev.setAccessible(true);
		ev.set(old, "2014");
		booths.save(old);

		assertEquals(14, SyncHelper.syncNow(context, conf));

		QueryParams qp = new QueryParams().equalTo("appEventID", "2014").equalTo("isExhibitor", "1");
		qp.orderBy("BoothOrderModifier DESC, companyName COLLATE NOCASE");
		List<BoothData> list = booths.getBooths(qp);
		assertEquals(3, list.size());
		assertEquals("Beta Radiology Software", list.get(0).getCompanyName());
		assertEquals("http://localhost:8089/images/acme.png", list.get(1).getBitmapURL());
		assertNull(booths.getBooth(new QueryParams().equalTo("boothID", "OLD")));
		assertEquals("[MRI, PACS, Software, Ultrasound]", booths.getCategories(new QueryParams().equalTo("appEventID", "2014"), "").toString());
		booths.close();

		PresentationDao presentations = new PresentationDao(context, conf);
		assertEquals("Advances in Cardiac MRI", presentations.getById("P100").getTitle());
		assertEquals(1, presentations.search(new QueryParams().equalTo("appEventID", "2014").likeAny("presentationKeywords", "dose")).size());
		presentations.close();

		PlayerStore players = new PlayerStore(context, conf);
		List<PlayerData> board = players.getLeaderboard();
		assertEquals(3, board.size());
		assertEquals("Evan", board.get(0).getFirstName());
		players.finish();

		TaskDao tasks = new TaskDao(context, conf);
		assertEquals("A1", tasks.getByTid("T1").getAchievement().getAid());
		assertNotNull(tasks.getByTid("T2").getAchievement());
		assertNull(tasks.getByTid("T3").getAchievement());
		tasks.close();
	}

	@Test
	public void postedMessageReachesServerAndRecipient() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		SyncClient client = new SyncClient(context, conference("42"));
		SyncData data = new SyncData();
		data.setDataId("No Message Created");
		data.setDataType("MessageData");
		String uuid = "msg-" + System.nanoTime();
		data.setPostData("42@@@2014@@@100@@@77@@@From Ann Lee@@@Hello Evan@@@@@@" + uuid);
		client.add(data);
		assertEquals(1, client.sync());

		Conference evan = conference("77");
		SyncHelper.syncNow(context, evan);
		MessageDataStore store = new MessageDataStore(context);
		List<MessageData> messages = store.query(new QueryParams().equalTo("appEventID", "2014").equalTo("messageID", uuid));
		store.close();
		assertEquals(1, messages.size());
		assertEquals("Hello Evan", messages.get(0).getMessage());
		assertTrue(messages.get(0).getTitle().startsWith("From Ann"));
	}
}
