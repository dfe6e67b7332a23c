/*
 * Background worker that copies the current event's stored notes into the sync queue and then
 * posts the queue. IntentService runs onHandleIntent on its own worker thread, one intent at a
 * time, so the blocking send is acceptable here.
 */
package com.velnevio.mydefaultpname.service;

import android.app.IntentService;
import android.content.Intent;

import com.j256.ormlite.stmt.SelectArg;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.dataset.NotesData;
import com.velnevio.mydefaultpname.db.DatabaseHelper;
import com.velnevio.mydefaultpname.sync.SyncClient;
import com.velnevio.mydefaultpname.sync.SyncData;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * "Sync notes": sends every stored note of the current event to the server, when the user asks for it.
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
			// A failed query yields no notes, but send still runs and posts any entries already
			// queued for the event.
			notes = new ArrayList<NotesData>();
		}
		SyncClient client = new SyncClient(getApplicationContext(), event);
		// Each note becomes one NotesData entry keyed by its presentation id; addData stamps it
		// with event, client and account and stores it.
		for (NotesData note : notes) {
			SyncData data = new SyncData();
			data.setDataId(note.getNotesPresentationID());
			data.setDataType("NotesData");
			data.setPostData(note.getNotes());
			client.addData(data);
		}
		// send posts every unsent entry of the event, not only the notes just added, and waits up
		// to 30 s.
		client.send();
	}
}
