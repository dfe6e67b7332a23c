/*
 * Sync queue client: addData stamps each change with the conference's event, client and account
 * ids and stores it as unsent; send starts a worker thread that reads the event's unsent rows in
 * id order, posts each as a form, marks the accepted ones synced and writes every row back. A
 * static lock lets only one post run at a time across all instances, and entries added through
 * this instance have their synced flag updated in place.
 */
package com.velnevio.mydefaultpname.sync;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.SelectArg;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.db.DatabaseHelper;
import com.velnevio.mydefaultpname.utils.AppConfigUtils;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Queues changes (bookmarks, messages, notes) in the SyncData table and posts the event's unsent
 * entries to the server's "sync/post.asp". Entries the server does not take stay queued for the
 * next sync.
 */
public class SyncClient {

	/**
	 * Shared by every instance, so two send calls never post the same queue at the same time.
	 */
	private static final Object LOCK = new Object();

	private final Context context;
	private final Conference conference;
	/** The entries added through this client, which learn their outcome on sync. */
	private final List<SyncData> added = new ArrayList<SyncData>();

	public SyncClient(Context context, Conference conference) {
		// Keeps the application context, which outlives any activity passed in.
		this.context = context.getApplicationContext();
		this.conference = conference;
	}

	/** Stores the entry in the queue, stamped with the event, client and account. */
	public void addData(SyncData data) {
		data.appEventID = conference.getEventId();
		data.appClientID = conference.getClientId();
		data.accountID = conference.getAccount() == null ? null : conference.getAccount().getAccountID();
		data.synced = false;
		DatabaseHelper helper = DatabaseHelper.getInstance(context);
		try {
			// On create ORMLite stores the row and sets the generated id on data, which postQueued
			// later uses to match this object.
			helper.<SyncData, Integer>dao(SyncData.class).create(data);
			added.add(data);
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		} finally {
			helper.close();
		}
	}

	public void add(SyncData data) {
		addData(data);
	}

	/**
	 * Posts the event's queued entries, off the calling thread, and waits up to 30 s for them.
	 * Returns how many the server took; the entries' synced flags tell which.
	 */
	public int send() {
		// One-element array so the worker thread can hand its count back.
		final int[] sent = new int[1];
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				synchronized (LOCK) {
					sent[0] = postQueued();
				}
			}
		}, "sync-client");
		t.start();
		try {
			// Waits at most 30 000 ms; if posting takes longer, the worker keeps going in the
			// background.
			t.join(30000);
		} catch (InterruptedException e) {
			// Restores the interrupt flag for the caller.
			Thread.currentThread().interrupt();
		}
		return sent[0];
	}

	public int sync() {
		return send();
	}

	private int postQueued() {
		int sent = 0;
		DatabaseHelper helper = DatabaseHelper.getInstance(context);
		try {
			Dao<SyncData, Integer> dao = helper.dao(SyncData.class);
			// Only the event's rows still unsent, oldest id first, so changes reach the server in
			// the order they were queued.
			List<SyncData> queue = dao.queryBuilder().orderBy("id", true).where()
					.eq("appEventID", new SelectArg(conference.getEventId())).and().eq("synced", false).query();
			OkHttpClient client = new OkHttpClient();
			client.setConnectTimeout(10, TimeUnit.SECONDS);
			client.setReadTimeout(20, TimeUnit.SECONDS);
			for (SyncData data : queue) {
				if (post(client, data)) {
					data.synced = true;
					sent++;
				}
				// Rows are written back whether or not the post worked; a rejected row keeps
				// synced false and is picked up by the next send.
				dao.update(data);
				// Copies the outcome onto the objects passed to addData, matched by generated id.
				for (SyncData mine : added) {
					if (mine.id == data.id) {
						mine.synced = data.synced;
					}
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			helper.close();
		}
		return sent;
	}

	private boolean post(OkHttpClient client, SyncData data) {
		FormEncodingBuilder form = new FormEncodingBuilder()
				.add("dataType", emptyIfNull(data.dataType))
				.add("dataId", emptyIfNull(data.dataId))
				.add("postData", emptyIfNull(data.postData))
				.add("eventID", emptyIfNull(data.appEventID))
				.add("clientID", emptyIfNull(data.appClientID))
				.add("accountID", emptyIfNull(data.accountID));
		Request request = new Request.Builder().url(AppConfigUtils.getServerUrl(context) + "sync/post.asp")
				.post(form.build()).build();
		try {
			Response response = client.newCall(request).execute();
			// Counts as taken only with a 2xx reply whose body contains <status>ok</status>; a
			// network error gives false.
			return response.isSuccessful() && response.body().string().contains("<status>ok</status>");
		} catch (IOException e) {
			return false;
		}
	}

	private static String emptyIfNull(String s) {
		// Form fields get "" in place of null.
		return s == null ? "" : s;
	}
}
