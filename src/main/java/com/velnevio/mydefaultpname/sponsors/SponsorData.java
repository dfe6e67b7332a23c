/*
 * ORMLite row of the SponsorData table, keyed by sponsorID; the package-private fields are filled
 * by ORMLite through the no-argument constructor, and only the logo and link are readable from
 * outside.
 */
package com.velnevio.mydefaultpname.sponsors;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import java.io.Serializable;

/**
 * A sponsor shown with the presentations of its harvester id (table SponsorData).
 */
@DatabaseTable(tableName = "SponsorData")
public class SponsorData implements Serializable {

	private static final long serialVersionUID = 1L;

	@DatabaseField(id = true)
	String sponsorID;
	@DatabaseField
	String appEventID;
	@DatabaseField
	String appClientID;
	@DatabaseField
	String harvesterID;
	@DatabaseField
	String spLogo;
	@DatabaseField
	String spURL;

	public SponsorData() {
	}

	public String getSpLogo() {
		return spLogo;
	}

	public String getSpURL() {
		return spURL;
	}

}
