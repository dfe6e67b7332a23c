/*
 * Holds one who's who row as ORMLite maps it: each annotated field is a column of the WhoData
 * table, and whoID is the primary key. Only five of the fields have public getters. The class
 * implements Serializable, so a whole row can be written out and read back.
 */
package com.velnevio.mydefaultpname.whoswho;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import java.io.Serializable;

/**
 * A who's who entry of the event (table WhoData).
 */
@DatabaseTable(tableName = "WhoData")
public class WhoData implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * ORMLite finds, updates and deletes rows by this id = true value.
	 */
	@DatabaseField(id = true)
	String whoID;
	@DatabaseField
	String appEventID;
	@DatabaseField
	String appClientID;
	@DatabaseField
	String firstName;
	@DatabaseField
	String lastName;
	@DatabaseField
	String organization;
	@DatabaseField
	String country;
	@DatabaseField
	String specialty;
	@DatabaseField
	String photo;

	/**
	 * ORMLite creates rows through this no-argument constructor and then fills the annotated
	 * fields by reflection.
	 */
	public WhoData() {
	}

	public String getFirstName() {
		return firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public String getOrganization() {
		return organization;
	}

	public String getCountry() {
		return country;
	}

	public String getPhoto() {
		return photo;
	}

}
