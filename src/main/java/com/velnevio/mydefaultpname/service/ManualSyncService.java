package com.velnevio.mydefaultpname.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.j256.ormlite.stmt.SelectArg;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.dataset.NotesData;
import com.velnevio.mydefaultpname.db.DatabaseHelper;
import com.velnevio.mydefaultpname.sync.SyncClient;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.radiology2014.R;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * "Sync notes": sends every stored note of the current event to the server, then tells the user whether they arrived.
 */
public class ManualSyncService extends IntentService {

	public ManualSyncService() {
		super("ManualSyncService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Conference event = EventScribeApplication.getCurrentConference();
		List<NotesData> notes;
		try {
			notes = DatabaseHelper.getInstance(this).<NotesData, String>dao(NotesData.class).queryBuilder().where()
					.eq("appEventID", new SelectArg(event.getEventId()))
					.and().eq("appClientID", new SelectArg(event.getClientID())).query();
		} catch (SQLException e) {
			e.printStackTrace();
			notes = new ArrayList<NotesData>();
		}
		SyncClient client = new SyncClient(getApplicationContext(), event);
		List<SyncData> sent = new ArrayList<SyncData>();
		for (NotesData note : notes) {
			SyncData data = new SyncData();
			data.setDataId(note.getNotesPresentationID());
			data.setDataType("NotesData");
			data.setPostData(note.getNotes());
			client.addData(data);
			sent.add(data);
		}
		client.send();
		boolean ok = true;
		for (SyncData data : sent) {
			ok &= data.isSynced();
		}
		final int message = ok ? R.string.notes_synced : R.string.notes_sync_failed;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
			}
		});
	}
}
