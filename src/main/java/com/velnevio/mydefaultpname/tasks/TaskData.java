/*
 * ORMLite row of the TaskData table keyed by tid. It is Serializable because ScanTaskHandler
 * passes the whole object as the "taskExtra" intent extra, which also requires its AchievementData
 * to be Serializable.
 */
package com.velnevio.mydefaultpname.tasks;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.velnevio.mydefaultpname.tasks.achievements.AchievementData;
import java.io.Serializable;

/**
 * A task of the scavenger hunt, found by its tid (table TaskData). Scanned holds "1" once found.
 */
@DatabaseTable(tableName = "TaskData")
public class TaskData implements Serializable {

	private static final long serialVersionUID = 1L;

	@DatabaseField(id = true)
	String tid;
	@DatabaseField
	String appEventID;
	@DatabaseField
	String appClientID;
	@DatabaseField
	String title;
	@DatabaseField
	String description;
	@DatabaseField
	String points;
	@DatabaseField
	String scanned;
	/**
	 * Stored as the achievement's id in column achievementID; foreignAutoRefresh makes ORMLite
	 * load the rest of the achievement whenever the task is read.
	 */
	@DatabaseField(foreign = true, foreignAutoRefresh = true, columnName = "achievementID")
	AchievementData achievement;

	public TaskData() {
	}

	public String getTid() {
		return tid;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public String getPoints() {
		return points;
	}

	public String getScanned() {
		return scanned;
	}

	public void setScanned(String scanned) {
		this.scanned = scanned;
	}

	public AchievementData getAchievement() {
		return achievement;
	}

	public void setAchievement(AchievementData achievement) {
		this.achievement = achievement;
	}

}
