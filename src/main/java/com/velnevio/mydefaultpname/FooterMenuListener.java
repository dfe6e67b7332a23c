/*
 * Footer action handler for the presentation screen. onMenuAction dispatches on the button id to a
 * bookmark toggle, a note editor, a slides page, a toast, or a start command for
 * PresentationPlayerService. It works on the activity's presentation and reaches storage through
 * the activity's presentationStore and databaseHelper. Bookmark changes are saved locally and also
 * sent through a SyncClient; notes are stored only in the local database.
 */
package com.velnevio.mydefaultpname;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Toast;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.SelectArg;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.dataset.NotesData;
import com.velnevio.mydefaultpname.menu.MenuActionListener;
import com.velnevio.mydefaultpname.menu.MenuButtonFactory;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationPlayerService;
import com.velnevio.mydefaultpname.sync.SyncClient;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.radiology2014.R;

import java.sql.SQLException;
import java.util.UUID;

/**
 * The presentation footer's buttons: "1" bookmark, "3"/"63"/"64" notes, "48" slides ("52" none), "67" audio ("68" none).
 */
final class FooterMenuListener implements MenuActionListener {

	private final PresentationDisplayActivity activity;

	FooterMenuListener(PresentationDisplayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMenuAction(String buttonId) {
		Presentation p = activity.presentation;
		if (MenuButtonFactory.BOOKMARK.equals(buttonId)) {
			toggleBookmark(p);
		} else if ("3".equals(buttonId) || "63".equals(buttonId) || "64".equals(buttonId)) {
			editNotes(p);
		} else if ("48".equals(buttonId)) {
			// The final slide set is shown when it has slides; otherwise the other set is shown.
			showSlides(p, p.getSlidesCount(true) != 0);
		} else if ("52".equals(buttonId)) {
			Toast.makeText(activity, R.string.no_slides, Toast.LENGTH_SHORT).show();
		} else if ("67".equals(buttonId)) {
			// The service receives a toggle action, with the presentation and event ids as extras.
			Intent i = new Intent(activity, PresentationPlayerService.class);
			i.setAction(PresentationPlayerService.ACTION_TOGGLE);
			i.putExtra("presentationIdExtra", p.getId());
			i.putExtra("eventIdExtra", activity.getEventInfo().getEventId());
			activity.startService(i);
		} else if ("68".equals(buttonId)) {
			Toast.makeText(activity, R.string.no_audio, Toast.LENGTH_SHORT).show();
		}
	}

	/** Shows the slides of one set, one under the other, as a page of images. */
	private void showSlides(Presentation p, boolean finalSlides) {
		StringBuilder html = new StringBuilder("<h3>").append(p.getTitle()).append("</h3>");
		// Images are numbered from 1: three slides give base/1.jpg, base/2.jpg and base/3.jpg
		// under the set's slides URL, and a count of 0 leaves only the title.
		for (int n = 1; n <= p.getSlidesCount(finalSlides); n++) {
			html.append("<p><img style=\"max-width:100%\" src=\"").append(p.getSlidesURL(finalSlides))
					.append('/').append(n).append(".jpg\"/></p>");
		}
		// AboutEventActivity shows the page through its about_event_html extra.
		Intent i = new Intent(activity, AboutEventActivity.class);
		i.putExtra("about_event_html", html.toString());
		activity.startActivity(i);
	}

	private void toggleBookmark(Presentation p) {
		p.setBookmarked(!p.isBookmarked());
		// The presentation is stored first; then a PresentationData sync item carrying its post
		// data is queued and sent.
		activity.presentationStore.update(p);
		SyncClient client = new SyncClient(activity.getApplicationContext(), activity.getEventInfo());
		SyncData data = new SyncData();
		data.setDataId(p.getId());
		data.setDataType("PresentationData");
		data.setPostData(p.getSyncPostData());
		client.addData(data);
		client.send();
		Toast.makeText(activity, p.isBookmarked() ? "Bookmarked" : "Bookmark removed", Toast.LENGTH_SHORT).show();
	}

	/** Shows the presentation's note in an editor; Save stores it for the current event. */
	private void editNotes(final Presentation p) {
		final Conference event = activity.getEventInfo();
		final Dao<NotesData, String> dao = activity.databaseHelper.dao(NotesData.class);
		NotesData found = null;
		try {
			// Notes are keyed by presentation id and event id, so each event keeps its own note
			// for a presentation.
			found = dao.queryBuilder().where().eq("notesPresentationID", new SelectArg(p.getId()))
					.and().eq("appEventID", new SelectArg(event.getEventId())).queryForFirst();
		} catch (SQLException e) {
			// A failed query is only logged; the editor then opens empty, and Save creates a new
			// note.
			e.printStackTrace();
		}
		// Copied into a final variable so the Save handler can use it.
		final NotesData note = found;
		final EditText input = new EditText(activity);
		input.setMinLines(3);
		if (note != null) {
			input.setText(note.getNotes());
		}
		new AlertDialog.Builder(activity)
				.setTitle(R.string.notes_title)
				.setView(input)
				.setPositiveButton(R.string.notes_save, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						NotesData n = note;
						// A new note gets a random UUID id and the event's client and event ids;
						// an existing one keeps its own.
						if (n == null) {
							n = new NotesData();
							n.setId(UUID.randomUUID().toString());
							n.setAppClientID(event.getClientID());
							n.setAppEventID(event.getEventId());
							n.setNotesPresentationID(p.getId());
						}
						n.setNotes(input.getText().toString());
						try {
							// createOrUpdate inserts or updates by id; a failure is only logged,
							// and the dialog still closes.
							dao.createOrUpdate(n);
						} catch (SQLException e) {
							e.printStackTrace();
						}
					}
				})
				.setNegativeButton(R.string.notes_cancel, null)
				.show();
	}
}
