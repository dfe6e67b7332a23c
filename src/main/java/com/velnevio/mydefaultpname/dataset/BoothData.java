/*
 * Maps one exhibitor or sponsor booth to a row of the BoothData table through ORMLite field
 * annotations. boothID is the primary key, so DAO calls that match by id treat two booths with the
 * same boothID as one row. Only visited and bookmarked have setters, and every other field is
 * filled by ORMLite. The class is Serializable, so an instance can be written out whole.
 */
package com.velnevio.mydefaultpname.dataset;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import java.io.Serializable;

/**
 * An exhibitor or sponsor booth of an event (table BoothData). Flags hold "1" or "0".
 */
@DatabaseTable(tableName = "BoothData")
public class BoothData implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Primary key. createOrUpdate, queryForSameId and extractId in DaoBackedCache all match rows
	 * by this value, so a fresh booth replaces the stored booth with the same id.
	 */
	@DatabaseField(id = true)
	String boothID;
	@DatabaseField
	String appEventID;
	@DatabaseField
	String appClientID;
	@DatabaseField
	String companyID;
	@DatabaseField
	String companyName;
	@DatabaseField
	String companyBoothNumber;
	@DatabaseField
	String companyKeywords;
	@DatabaseField
	String companyCity;
	@DatabaseField
	String companyState;
	@DatabaseField
	String companyCountry;
	@DatabaseField
	String companyEmail;
	@DatabaseField
	String companyFacebook;
	@DatabaseField
	String companyTwitter;
	@DatabaseField
	String companyLinkedIn;
	@DatabaseField
	String companyTelephone;
	@DatabaseField
	String companyWebsite;
	@DatabaseField
	String companyDescriptionLong;
	@DatabaseField
	String bitmapURL;
	@DatabaseField
	String exLogo1;
	@DatabaseField
	String exLogo2;
	/**
	 * DaoBackedCache.saveAll finds visited and bookmarked by these exact field names. When a fresh
	 * item has either one empty, saveAll keeps the stored value, so renaming a field loses that
	 * carry-over.
	 */
	@DatabaseField
	String visited;
	@DatabaseField
	String bookmarked;
	@DatabaseField
	String isExhibitor;
	@DatabaseField
	String isSponsor;
	@DatabaseField
	String sponsorLevel;
	@DatabaseField
	int boothOrderModifier;

	public BoothData() {
	}

	public String getBoothID() {
		return boothID;
	}

	public String getBitmapURL() {
		return bitmapURL;
	}

	public String getCompanyName() {
		return companyName;
	}

	public String getCompanyBoothNumber() {
		return companyBoothNumber;
	}

	public String getCompanyDescriptionLong() {
		return companyDescriptionLong;
	}

	public String getCompanyEmail() {
		return companyEmail;
	}

	public String getCompanyTelephone() {
		return companyTelephone;
	}

	public String getExLogo1() {
		return exLogo1;
	}

	public String getExLogo2() {
		return exLogo2;
	}

	public String getCompanyFacebook() {
		return companyFacebook;
	}

	public String getCompanyLinkedIn() {
		return companyLinkedIn;
	}

	public String getCompanyTwitter() {
		return companyTwitter;
	}

	public String getCompanyID() {
		return companyID;
	}

	public String getCompanyWebsite() {
		return companyWebsite;
	}

	public String getCompanyKeywords() {
		return companyKeywords;
	}

	public String getSponsorLevel() {
		return sponsorLevel;
	}

	public String getVisited() {
		return visited;
	}

	public String getBookmarked() {
		return bookmarked;
	}

	public void setVisited(String visited) {
		this.visited = visited;
	}

	public void setBookmarked(String bookmarked) {
		this.bookmarked = bookmarked;
	}

	/**
	 * True only for a non-null, non-empty bitmapURL. exLogo1 and exLogo2 play no part, so a booth
	 * that has only those logos reports no logo.
	 */
	public boolean hasLogo() {
		return bitmapURL != null && bitmapURL.length() > 0;
	}

}
