/*
 * Maps a note on a presentation to a row of the NotesData table. Unlike the other entities here,
 * it has setters for every column, so a note can be built and saved from code. notesID is a plain
 * id, not a generated one, so a caller must set it with setId before saving.
 */
package com.velnevio.mydefaultpname.dataset;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import java.io.Serializable;

/**
 * A note the account keeps on a presentation (table NotesData).
 */
@DatabaseTable(tableName = "NotesData")
public class NotesData implements Serializable {

	private static final long serialVersionUID = 1L;

	@DatabaseField(id = true)
	String notesID;
	@DatabaseField
	String appEventID;
	@DatabaseField
	String appClientID;
	/**
	 * Id of the presentation this note belongs to. NotesCounter can count the notes of a
	 * presentation by passing this column in its where-map.
	 */
	@DatabaseField
	String notesPresentationID;
	@DatabaseField
	String notes;

	public NotesData() {
	}

	public String getId() {
		return notesID;
	}

	public String getNotesPresentationID() {
		return notesPresentationID;
	}

	public String getNotes() {
		return notes;
	}

	public void setId(String notesID) {
		this.notesID = notesID;
	}

	public void setAppClientID(String appClientID) {
		this.appClientID = appClientID;
	}

	public void setAppEventID(String appEventID) {
		this.appEventID = appEventID;
	}

	public void setNotesPresentationID(String notesPresentationID) {
		this.notesPresentationID = notesPresentationID;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

}
