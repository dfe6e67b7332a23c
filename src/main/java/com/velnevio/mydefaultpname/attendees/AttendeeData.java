/*
 * An ORMLite row for one attendee, with name, company and location fields. It is Serializable, so
 * the attendee can be passed inside a Bundle or Intent.
 */
package com.velnevio.mydefaultpname.attendees;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import java.io.Serializable;

/**
 * An attendee of the event (table AttendeeData).
 */
@DatabaseTable(tableName = "AttendeeData")
public class AttendeeData implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * attendeeID is the primary key and comes from the data, not from the database.
	 */
	@DatabaseField(id = true)
	String attendeeID;
	@DatabaseField
	String appEventID;
	@DatabaseField
	String appClientID;
	@DatabaseField
	String firstName;
	@DatabaseField
	String lastName;
	@DatabaseField
	String company;
	@DatabaseField
	String twitter;
	@DatabaseField
	String city;
	@DatabaseField
	String state;
	@DatabaseField
	String country;
	@DatabaseField
	String expertizeArea;

	public AttendeeData() {
	}

	public String getFirstName() {
		return firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public String getCompany() {
		return company;
	}

	public String getCity() {
		return city;
	}

	public String getState() {
		return state;
	}

	public String getCountry() {
		return country;
	}

}
