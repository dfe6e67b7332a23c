/*
 * Stored row of one presenter, filled by the feed handler through its fields and read through
 * short getters, such as getFn and getLn for the first and last name in PresentationShareable.
 */
package com.velnevio.mydefaultpname.presenters;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import java.io.Serializable;

/**
 * A presenter of the event (table PresenterData).
 */
@DatabaseTable(tableName = "PresenterData")
public class PresenterData implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Primary key: the presenter id alone.
	 */
	@DatabaseField(id = true)
	String presenterID;
	@DatabaseField
	String appEventID;
	@DatabaseField
	String appClientID;
	/**
	 * These fields have no setters: the feed handler sets them by name, ignoring case.
	 */
	@DatabaseField
	String presenterFirstName;
	@DatabaseField
	String presenterLastName;
	@DatabaseField
	String presenterFullName2;
	@DatabaseField
	String cred;
	@DatabaseField
	String org;
	@DatabaseField
	String photo;
	@DatabaseField
	String bio;
	@DatabaseField
	String city;
	@DatabaseField
	String state;
	@DatabaseField
	String country;

	public PresenterData() {
	}

	public String getPresenterID() {
		return presenterID;
	}

	public String getFn() {
		return presenterFirstName;
	}

	public String getLn() {
		return presenterLastName;
	}

	public String getCred() {
		return cred;
	}

	public String getOrg() {
		return org;
	}

	public String getPhoto() {
		return photo;
	}

	public String getBio() {
		return bio;
	}

}
