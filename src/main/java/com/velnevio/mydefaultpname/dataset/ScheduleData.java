/*
 * Maps one schedule row to the ScheduleData table, with scheduleID as the primary key. It links a
 * presentation and a presenter by id strings, and ScheduleDao.findByPresentationId returns the
 * first row whose schedulePresentationID matches.
 */
package com.velnevio.mydefaultpname.dataset;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import java.io.Serializable;

/**
 * One schedule row: a presenter of a presentation at its time slot (table ScheduleData).
 */
@DatabaseTable(tableName = "ScheduleData")
public class ScheduleData implements Serializable {

	private static final long serialVersionUID = 1L;

	@DatabaseField(id = true)
	String scheduleID;
	@DatabaseField
	String appEventID;
	@DatabaseField
	String appClientID;
	@DatabaseField
	String schedulePresentationID;
	@DatabaseField
	String schedulePresenterID;
	/**
	 * Stored as a String, so comparing or sorting this column in SQL is textual: "10" sorts before
	 * "2".
	 */
	@DatabaseField
	String schedulePresenterOrder;
	@DatabaseField
	String pscu;
	@DatabaseField
	String pamsu;
	@DatabaseField
	String presentationAudioMP3Segments;

	public ScheduleData() {
	}

	public String getPscu() {
		return pscu;
	}

	public String getPamsu() {
		return pamsu;
	}

	public String getPresentationAudioMP3Segments() {
		return presentationAudioMP3Segments;
	}

}
