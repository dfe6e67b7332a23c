/*
 * ORMLite row of the AchievementData table keyed by aid. It is read-only from outside except for
 * the event and client ids, which have setters.
 */
package com.velnevio.mydefaultpname.tasks.achievements;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import java.io.Serializable;

/**
 * An achievement of the scavenger hunt, linked to its task by tid (table AchievementData).
 */
@DatabaseTable(tableName = "AchievementData")
public class AchievementData implements Serializable {

	private static final long serialVersionUID = 1L;

	@DatabaseField(id = true)
	String aid;
	@DatabaseField
	String appEventID;
	@DatabaseField
	String appClientID;
	/**
	 * The tid of the task this achievement belongs to; TaskData points back through its
	 * achievementID column.
	 */
	@DatabaseField
	String tid;
	@DatabaseField
	String status;
	@DatabaseField
	String title;
	@DatabaseField
	String points;

	public AchievementData() {
	}

	public String getAid() {
		return aid;
	}

	public String getTid() {
		return tid;
	}

	public String getStatus() {
		return status;
	}

	public String getTitle() {
		return title;
	}

	public String getPoints() {
		return points;
	}

	public void setAppClientID(String appClientID) {
		this.appClientID = appClientID;
	}

	public void setAppEventID(String appEventID) {
		this.appEventID = appEventID;
	}

}
