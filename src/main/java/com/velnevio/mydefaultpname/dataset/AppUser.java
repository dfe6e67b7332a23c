/*
 * ORMLite maps each @DatabaseField to a column of table AppUser and builds rows it reads through
 * the no-argument constructor. Only addedToContacts and bookmarked have setters; other fields are
 * set by ORMLite or by code in this package. Being Serializable lets a user be passed in an Intent
 * extra or Bundle.
 */
package com.velnevio.mydefaultpname.dataset;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import java.io.Serializable;

/**
 * A user of the app at the event who shares a profile (table AppUser). Flags hold "1" or "0".
 */
@DatabaseTable(tableName = "AppUser")
public class AppUser implements Serializable {

	/**
	 * A fixed version id, so serialized users keep matching this class as long as its fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * accountID is the primary key, so the table holds one row per account whatever its
	 * appEventID.
	 */
	@DatabaseField(id = true)
	String accountID;
	@DatabaseField
	String appEventID;
	@DatabaseField
	String appClientID;
	@DatabaseField
	String firstName;
	@DatabaseField
	String lastName;
	@DatabaseField
	String position;
	@DatabaseField
	String organization;
	@DatabaseField
	String city;
	@DatabaseField
	String state;
	@DatabaseField
	String country;
	@DatabaseField
	String cellPhone;
	@DatabaseField
	String officePhone;
	@DatabaseField
	String email;
	@DatabaseField
	String photo;
	@DatabaseField
	String shareStatus;
	@DatabaseField
	String addedToContacts;
	@DatabaseField
	String bookmarked;

	/**
	 * ORMLite needs this no-argument constructor to create an object for each row it reads.
	 */
	public AppUser() {
	}

	public String getAccountID() {
		return accountID;
	}

	public String getPhoto() {
		return photo;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public String getPosition() {
		return position;
	}

	public String getOrganization() {
		return organization;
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

	public String getCellPhone() {
		return cellPhone;
	}

	public String getOfficePhone() {
		return officePhone;
	}

	public String getEmail() {
		return email;
	}

	public String getAddedToContacts() {
		return addedToContacts;
	}

	public String getBookmarked() {
		return bookmarked;
	}

	public void setAddedToContacts(String addedToContacts) {
		this.addedToContacts = addedToContacts;
	}

	public void setBookmarked(String bookmarked) {
		this.bookmarked = bookmarked;
	}

}
