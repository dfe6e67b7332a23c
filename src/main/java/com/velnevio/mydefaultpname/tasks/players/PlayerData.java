/*
 * ORMLite row of the PlayerData table keyed by id. Names, points and photo address are read-only
 * from outside, while event and client ids have setters.
 */
package com.velnevio.mydefaultpname.tasks.players;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import java.io.Serializable;

/**
 * A player of the scavenger hunt leaderboard; the id is the account id (table PlayerData).
 */
@DatabaseTable(tableName = "PlayerData")
public class PlayerData implements Serializable {

	private static final long serialVersionUID = 1L;

	@DatabaseField(id = true)
	String id;
	@DatabaseField
	String appEventID;
	@DatabaseField
	String appClientID;
	@DatabaseField
	String firstName;
	@DatabaseField
	String lastName;
	/**
	 * Points are text; PlayerStore casts them to integers to rank the players.
	 */
	@DatabaseField
	String points;
	@DatabaseField
	String photoUri;

	public PlayerData() {
	}

	public String getId() {
		return id;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public String getPoints() {
		return points;
	}

	public String getPhotoUri() {
		return photoUri;
	}

	public void setAppClientID(String appClientID) {
		this.appClientID = appClientID;
	}

	public void setAppEventID(String appEventID) {
		this.appEventID = appEventID;
	}

}
