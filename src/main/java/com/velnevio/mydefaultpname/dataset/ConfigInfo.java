/*
 * Answers every question about the event's setup from a flat string map of config feed elements,
 * copied once at construction. String getters return the raw element value, or null when the feed
 * lacked it. Boolean getters pass the value through StringUtils.isTrue. Nothing is parsed ahead or
 * cached, so each call is one map lookup. getHomeScreenVersion is the only getter that converts a
 * value to a number. getLabels hands out the same map the getters read, so label lookups and
 * config lookups share one set of entries.
 */
package com.velnevio.mydefaultpname.dataset;

import com.velnevio.mydefaultpname.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The event's configuration as the config feed gives it: one value per feed element (see
 * config.RetrieveConfigInfoData). A flag is on when its value is "1" or "true"; a getter's value is
 * the element named like the getter without "get" (getExButtons: exButtons).
 */
public class ConfigInfo {

  public static final String PREFS = "config_info";

  /**
   * The field is final, but the map itself stays mutable. Anyone holding this object, or the map
   * returned by getLabels, can add or change entries, and every getter then sees the change.
   */
  public final Map<String, String> values;

  public ConfigInfo(Map<String, String> values) {
    // Copies the given map, so later changes to the caller's map do not reach this object. A null
    // map makes the HashMap constructor throw NullPointerException.
    this.values = new HashMap<String, String>(values);
  }

  /** The value of a feed element, or null. */
  public String get(String key) {
    return values.get(key);
  }

  /**
   * Helper behind every has, show, hide, no and suppress getter. The key must equal the feed
   * element name exactly, case included, as in showBrowsebyDateTime or supressSharing.
   */
  boolean flag(String key) {
    return StringUtils.isTrue(values.get(key));
  }

  /** The labels (elements label with attribute id: keys "label.ID"), for a LabelProvider. */
  public Map<String, String> getLabels() {
    // Returns the same map as values, without copying it. It holds all elements, not only the
    // label.ID ones, so a LabelProvider must look keys up by their full label.ID name.
    return values;
  }

  public int getHomeScreenVersion() {
    String v = values.get("homeScreenVersion");
    // A missing or empty value gives 1. Any other value is trimmed and parsed, so " 2 " gives 2,
    // while a value such as "v2" makes parseInt throw NumberFormatException out of this getter.
    return StringUtils.isNotEmpty(v) ? Integer.parseInt(v.trim()) : 1;
  }

  /**
   * Each one-line getter from here on is a plain lookup of the element named after it. A string
   * getter returns null when the feed lacks the element, so callers must allow for null.
   */
  public String getAboutEventHtml() { return get("aboutEventHtml"); }
  public String getAltHomeScreenUrl() { return get("altHomeScreenUrl"); }
  public String getAppUserImageFlag() { return get("appUserImageFlag"); }
  public String getCustomPresFields() { return get("customPresFields"); }
  public String getDev1HomeScreenUrl() { return get("dev1HomeScreenUrl"); }
  public String getDev2HomeScreenUrl() { return get("dev2HomeScreenUrl"); }
  public String getExButtons() { return get("exButtons"); }
  public String getExMapImage() { return get("exMapImage"); }
  public String getExpoMenu() { return get("expoMenu"); }
  public String getFacebookURL() { return get("facebookURL"); }
  public String getFeedbackEmail() { return get("feedbackEmail"); }
  public String getHomeScreenUrl() { return get("homeScreenUrl"); }
  public String getLabelBrowseByPosterDay() { return get("labelBrowseByPosterDay"); }
  public String getLabelBrowseByPosterNumber() { return get("labelBrowseByPosterNumber"); }
  public String getLabelBrowseByPosterSession() { return get("labelBrowseByPosterSession"); }
  public String getLabelBrowseByPresentationNumber() { return get("labelBrowseByPresentationNumber"); }
  public String getLabelPosterBookmarked() { return get("labelPosterBookmarked"); }
  public String getLabelPosterDwonloaded() { return get("labelPosterDwonloaded"); }
  public String getLabelPosterTitle() { return get("labelPosterTitle"); }
  public String getLabelPosterTrack() { return get("labelPosterTrack"); }
  public String getLabelPresentationTitles() { return get("labelPresentationTitles"); }
  public String getLabelSearchByCourse() { return get("labelSearchByCourse"); }
  public String getLabelSearchByDay() { return get("labelSearchByDay"); }
  public String getLabelSearchBySpeaker() { return get("labelSearchBySpeaker"); }
  public String getLabelSearchByTrack() { return get("labelSearchByTrack"); }
  public String getLeaderboardURL() { return get("leaderboardURL"); }
  public String getPhotosURL() { return get("photosURL"); }
  public String getShowPosterImages() { return get("showPosterImages"); }
  public String getShowPosterSessions() { return get("showPosterSessions"); }
  public String getStaticPageURL() { return get("staticPageURL"); }
  public String getSurveysURL() { return get("surveysURL"); }
  public String getTasksText() { return get("tasksText"); }
  public String getWhosWhoLabel() { return get("whosWhoLabel"); }
  public String getWhosWhoMode() { return get("whosWhoMode"); }
  public boolean hasAppUsers() { return flag("hasAppUsers"); }
  public boolean hasAttendees() { return flag("hasAttendees"); }
  public boolean hasExhibitors() { return flag("hasExhibitors"); }
  public boolean hasNotifications() { return flag("hasNotifications"); }
  public boolean hasPosters() { return flag("hasPosters"); }
  public boolean hasPresentationNumbers() { return flag("hasPresentationNumbers"); }
  public boolean hasPresentations() { return flag("hasPresentations"); }
  public boolean hasWhosWho() { return flag("hasWhosWho"); }
  public boolean hideAppUserEmail() { return flag("hideAppUserEmail"); }
  public boolean hideAppUserPhone() { return flag("hideAppUserPhone"); }
  public boolean hideExLogos() { return flag("hideExLogos"); }
  public boolean noExHub() { return flag("noExHub"); }
  public boolean showAttendeeOrg() { return flag("showAttendeeOrg"); }
  public boolean showBrowseByPosterDay() { return flag("showBrowseByPosterDay"); }
  public boolean showBrowseByPosterNumber() { return flag("showBrowseByPosterNumber"); }
  public boolean showBrowseByPresentationNumber() { return flag("showBrowseByPresentationNumber"); }
  public boolean showBrowsebyDateTime() { return flag("showBrowsebyDateTime"); }
  public boolean showBrowsebyTopic() { return flag("showBrowsebyTopic"); }
  public boolean showCourses() { return flag("showCourses"); }
  public boolean showDownloadedPosters() { return flag("showDownloadedPosters"); }
  public boolean showExBooths() { return flag("showExBooths"); }
  public boolean showHappeningNow() { return flag("showHappeningNow"); }
  public boolean showPosterFavs() { return flag("showPosterFavs"); }
  public boolean showPosterHN() { return flag("showPosterHN"); }
  public boolean showPosterPresenters() { return flag("showPosterPresenters"); }
  public boolean showPosterTracks() { return flag("showPosterTracks"); }
  public boolean showSessions() { return flag("showSessions"); }
  public boolean showSpeakerBios() { return flag("showSpeakerBios"); }
  public boolean showSpeakerPhotos() { return flag("showSpeakerPhotos"); }
  public boolean showThumbsPage() { return flag("showThumbsPage"); }
  public boolean showTracks() { return flag("showTracks"); }
  public boolean suppressCalSync() { return flag("suppressCalSync"); }
  public boolean supressSharing() { return flag("supressSharing"); }
}
