/*
 * Plain holder of three boolean settings, all false until set, which is handed to
 * WifiSettingsSaver to be stored.
 */
package com.velnevio.mydefaultpname.settings;

/**
 * The user's settings: the calendar option and the download mode (wifi only, and whether it was chosen).
 */
public class SettingsInfo {

  private boolean calendarOptionSet;
  private boolean wifiOnly;
  /**
   * Tells whether wifiOnly holds a choice the user made rather than its false default.
   */
  private boolean wifiDownloadSet;

  public boolean isCalendarOptionSet() {
    return calendarOptionSet;
  }

  public void setCalendarOptionSet(boolean calendarOptionSet) {
    this.calendarOptionSet = calendarOptionSet;
  }

  public boolean isWifiOnly() {
    return wifiOnly;
  }

  public void setWifiOnly(boolean wifiOnly) {
    this.wifiOnly = wifiOnly;
  }

  public boolean isWifiDownloadSet() {
    return wifiDownloadSet;
  }

  public void setWifiDownloadSet(boolean wifiDownloadSet) {
    this.wifiDownloadSet = wifiDownloadSet;
  }
}
