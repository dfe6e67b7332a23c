package com.velnevio.mydefaultpname.settings;

import android.content.Context;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.utils.LoginPrefs;

/**
 * Stores the user's settings, so later starts read the chosen download mode.
 */
public class WifiSettingsSaver {

  private Context context;

  public WifiSettingsSaver(Context context) {
    this.context = context;
  }

  public void save(SettingsInfo settings) {
    LoginPrefs.saveFields(EventScribeApplication.SETTINGS_PREFS, settings);
  }

  public void close() {
    context = null;
  }
}
