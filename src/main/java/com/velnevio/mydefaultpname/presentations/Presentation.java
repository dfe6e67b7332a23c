/*
 * Stored row of one presentation, plus what the detail screens do with it: choosing the
 * preliminary or final slide set and audio, reading "1"/"0" flags, building the bookmark sync
 * line, and keeping slide images in app storage. downloadSlides writes the files that getSlideFile
 * names, and bmpExists checks those same files, so all three share one path layout.
 */
package com.velnevio.mydefaultpname.presentations;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A presentation of the event (table PresentationData). Slides are numbered images under
 * slidesURL (preliminary) or finalSlidesURL (final): URL + "/" + n + ".jpg", n from 1.
 */
@DatabaseTable(tableName = "PresentationData")
public class Presentation implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Primary key; it also names the slide folder and the download thread.
	 */
	@DatabaseField(id = true)
	String presentationID;
	@DatabaseField
	String appEventID;
	@DatabaseField
	String appClientID;
	@DatabaseField
	String title;
	@DatabaseField
	String presentationTitleSorting;
	@DatabaseField
	String presentationNumber;
	@DatabaseField
	String presentationKeywords;
	@DatabaseField
	String presentationRoom;
	@DatabaseField
	String authorsDisplay;
	@DatabaseField
	String presentationAbstract;
	@DatabaseField
	String track;
	@DatabaseField
	String sessionName;
	@DatabaseField
	String customPresValues;
	@DatabaseField
	String thumbnailURL;
	@DatabaseField
	String date;
	@DatabaseField
	String dateNoYear;
	@DatabaseField
	String displayDate;
	@DatabaseField
	String startTime;
	@DatabaseField
	String endTime;
	@DatabaseField
	String timeDisplay;
	@DatabaseField
	String timeLength;
	@DatabaseField
	String harvesterID;
	@DatabaseField
	String scheduleCode;
	@DatabaseField
	String buttons;
	@DatabaseField
	String slidesURL;
	/**
	 * Slide counts are kept as text and parsed by getSlidesCount.
	 */
	@DatabaseField
	String slideCount;
	@DatabaseField
	String finalSlidesURL;
	@DatabaseField
	String finalSlideCount;
	@DatabaseField
	String audioURL;
	@DatabaseField
	String finalAudioURL;
	/**
	 * "1" means bookmarked; anything else, null included, reads as not. The feed sets this field
	 * directly because setBookmarked takes a boolean.
	 */
	@DatabaseField
	String bookmarked;

	public Presentation() {
	}

	public String getId() { return presentationID; }
	public String getAppEventId() { return appEventID; }
	public String getTitle() { return title; }
	public String getTitleSorting() { return presentationTitleSorting; }
	public String getNumber() { return presentationNumber; }
	public String getRoom() { return presentationRoom; }
	public String getAuthorsDisplay() { return authorsDisplay; }
	public String getAbstract() { return presentationAbstract; }
	public String getTrack() { return track; }
	public String getSessionName() { return sessionName; }
	public String getCustomPresValues() { return customPresValues; }
	public String getThumbnailURL() { return thumbnailURL; }
	public String getDate() { return date; }
	public String getDateNoYear() { return dateNoYear; }
	public String getDisplayDate() { return displayDate; }
	public String getStartTime() { return startTime; }
	public String getEndTime() { return endTime; }
	public String getTimeLength() { return timeLength; }
	public String getHarvesterId() { return harvesterID; }
	public String getScheduleCode() { return scheduleCode; }
	public String getButtons() { return buttons; }

	public boolean timeDisplay() {
		return "1".equals(timeDisplay);
	}

	/**
	 * Null, empty or non-numeric text gives 0: " 12 " gives 12, while "12a" gives 0.
	 */
	public int getSlidesCount(boolean finalSlides) {
		String count = finalSlides ? finalSlideCount : slideCount;
		try {
			return TextUtils.isEmpty(count) ? 0 : Integer.parseInt(count.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public String getAudioURL(boolean finalAudio) {
		return finalAudio ? finalAudioURL : audioURL;
	}

	public String getSlidesURL(boolean finalSlides) {
		return finalSlides ? finalSlidesURL : slidesURL;
	}

	/**
	 * A URL made only of spaces still counts as audio, since isEmpty checks only for null or zero
	 * length.
	 */
	public boolean hasAudio(boolean finalAudio) {
		return !TextUtils.isEmpty(finalAudio ? finalAudioURL : audioURL);
	}

	public boolean isBookmarked() {
		return "1".equals(bookmarked);
	}

	public void setBookmarked(boolean on) {
		bookmarked = on ? "1" : "0";
	}

	/** accountID@@@eventID@@@clientID@@@presentationID@@@bookmarked ("1"/"0"). */
	public String getSyncPostData() {
		// A missing account gives an empty first field instead of failing, for example
		// "@@@E1@@@C1@@@P1@@@0".
		AccountDetails account = EventScribeApplication.getAccountDetails();
		List<String> fields = new ArrayList<String>();
		fields.add(account == null ? "" : account.getAccountID());
		fields.add(appEventID);
		fields.add(appClientID);
		fields.add(presentationID);
		fields.add(isBookmarked() ? "1" : "0");
		return TextUtils.join("@@@", fields);
	}

	/** The local file of slide n (from 1) of one slide set. */
	public File getSlideFile(boolean finalSlides, int n) {
		// For id P7, the final set and n = 3, the path is slides/P7/final/3.jpg under the app's
		// files directory.
		return new File(EventScribeApplication.getAppContext().getFilesDir(), "slides/" + presentationID + "/" + (finalSlides ? "final" : "pre") + "/" + n + ".jpg");
	}

	/** True when the first slide of a set is stored on the device. */
	public boolean bmpExists() {
		// Looks only at slide 1 of each set, so other slides may still be missing.
		return getSlideFile(true, 1).exists() || getSlideFile(false, 1).exists();
	}

	/** Downloads, in the background, the slides of the set that are not stored yet. */
	public void downloadSlides(final boolean finalSlides) {
		// URL and count are read now, on the calling thread, so later changes to the row do not
		// affect this run.
		final String base = finalSlides ? finalSlidesURL : slidesURL;
		final int count = getSlidesCount(finalSlides);
		if (TextUtils.isEmpty(base) || count == 0) {
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				OkHttpClient client = new OkHttpClient();
				// Slides already on disk are skipped, so calling again fetches only what is
				// missing.
				for (int n = 1; n <= count; n++) {
					File f = getSlideFile(finalSlides, n);
					if (f.exists()) {
						continue;
					}
					try {
						Response r = client.newCall(new Request.Builder().url(base + "/" + n + ".jpg").build()).execute();
						// A failed response writes no file, so that slide is tried again on the
						// next call.
						if (r.isSuccessful()) {
							f.getParentFile().mkdirs();
							FileOutputStream out = new FileOutputStream(f);
							try {
								out.write(r.body().bytes());
							} finally {
								out.close();
							}
						}
					} catch (IOException e) {
						// An I/O error ends the whole run; the remaining slides are left for a
						// later call.
						e.printStackTrace();
						return;
					}
				}
			}
		}, "slides-" + presentationID).start();
	}
}
