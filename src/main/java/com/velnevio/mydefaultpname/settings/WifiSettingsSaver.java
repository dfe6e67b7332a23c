/*
 * Stores a SettingsInfo through LoginPrefs.saveFields under the SETTINGS_PREFS name; the
 * constructor ignores its context and no state is kept, so instances are interchangeable.
 */
package com.velnevio.mydefaultpname.settings;

import android.content.Context;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.utils.LoginPrefs;

/**
 * Stores the user's settings, so later starts read the chosen download mode.
 */
public class WifiSettingsSaver {

  public WifiSettingsSaver(Context context) {
  }

  public void save(SettingsInfo settings) {
    LoginPrefs.saveFields(EventScribeApplication.SETTINGS_PREFS, settings);
  }

  /** Nothing is held between saves, so there is nothing to release. */
  public void close() {
  }
}
