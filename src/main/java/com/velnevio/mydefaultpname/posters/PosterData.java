/*
 * Stored row of one poster, filled from the poster feed by FeedXmlHandler and read through its
 * getters, for instance by SpeakerSearcher for presenter names.
 */
package com.velnevio.mydefaultpname.posters;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import java.io.Serializable;

/**
 * A poster of the event (table PosterData).
 */
@DatabaseTable(tableName = "PosterData")
public class PosterData implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Primary key, so a row is keyed by its poster id alone, not by event as well.
	 */
	@DatabaseField(id = true)
	String posterID;
	/**
	 * Both ids are overwritten with the conference's ids when the feed handler closes each record.
	 */
	@DatabaseField
	String appEventID;
	@DatabaseField
	String appClientID;
	/**
	 * These fields have no setters: the feed handler sets them by name through reflection,
	 * ignoring case.
	 */
	@DatabaseField
	String posterTitle;
	@DatabaseField
	String posterTitleSorting;
	@DatabaseField
	String posterNumber;
	@DatabaseField
	String posterDate;
	@DatabaseField
	String startTime;
	@DatabaseField
	String endTime;
	@DatabaseField
	String posterTrack;
	@DatabaseField
	String topic;
	@DatabaseField
	String posterKeywords;
	@DatabaseField
	String posterPresenterName;
	@DatabaseField
	String posterPresenterFirstName;
	@DatabaseField
	String posterPresenterLastname;
	@DatabaseField
	String posterPresenterState;
	@DatabaseField
	String posterPresenterPosition;
	@DatabaseField
	String posterPresenterOrganization;
	@DatabaseField
	String country;
	@DatabaseField
	String posterImageURL;
	@DatabaseField
	String bookmarked;

	/**
	 * ORMLite and FeedXmlHandler both create rows through this no-arg constructor.
	 */
	public PosterData() {
	}

	public String getPosterTitle() {
		return posterTitle;
	}

	public String getPosterTitleSorting() {
		return posterTitleSorting;
	}

	public String getPosterNumber() {
		return posterNumber;
	}

	public String getPosterDate() {
		return posterDate;
	}

	public String getStartTime() {
		return startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public String getPosterTrack() {
		return posterTrack;
	}

	public String getTopic() {
		return topic;
	}

	public String getPosterPresenterFirstName() {
		return posterPresenterFirstName;
	}

	public String getPosterPresenterLastname() {
		return posterPresenterLastname;
	}

	public String getPosterImageURL() {
		return posterImageURL;
	}

	public String getBookmarked() {
		return bookmarked;
	}

	/**
	 * Because it takes a String, the feed's bookmarked element goes through this setter rather
	 * than straight to the field.
	 */
	public void setBookmarked(String bookmarked) {
		this.bookmarked = bookmarked;
	}

}
