/*
 * Process-wide cache of app info, account, configuration and settings in static fields, each
 * filled lazily by a synchronized getter from the database or from preferences through LoginPrefs.
 * onCreate must run before any getter, because it stores the application context the getters use.
 * Setters write to storage and then replace the cached value, so readers in the same process see
 * the new data without reloading. Conference and ContainerInfo objects are built fresh from these
 * cached values on each call.
 */
package com.velnevio.mydefaultpname;

import android.app.Application;
import android.content.Context;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.container.ContainerInfo;
import com.velnevio.mydefaultpname.dataset.ConfigInfo;
import com.velnevio.mydefaultpname.db.DatabaseHelper;
import com.velnevio.mydefaultpname.settings.SettingsInfo;
import com.velnevio.mydefaultpname.utils.AppConfigUtils;
import com.velnevio.mydefaultpname.utils.LoginPrefs;
import com.velnevio.radiology2014.R;

import java.sql.SQLException;
import java.util.List;

/**
 * The application: holds the app-wide state (app info, account, configuration, settings) that every
 * screen reads. Each value is loaded from storage on first use and dropped when it is stored anew.
 */
public class EventScribeApplication extends Application {

  public static final String ACCOUNT_PREFS = "account";
  public static final String SETTINGS_PREFS = "settings";

  private static Context context;
  private static AppInfo appInfo;
  private static AccountDetails accountDetails;
  private static ConfigInfo configInfo;
  private static SettingsInfo settingsInfo;

  @Override
  public void onCreate() {
    super.onCreate();
    context = getApplicationContext();
    // The cached values belong to the previous application's storage (a new process starts empty).
    appInfo = null;
    accountDetails = null;
    configInfo = null;
    settingsInfo = null;
    // The client id is copied into AppConfigUtils at startup, before any activity runs.
    AppConfigUtils.clientId = getString(R.string.client_id);
  }

  public static Context getAppContext() {
    return context;
  }

  public static Context getContext() {
    return getAppContext();
  }

  /** The stored app row; on first run it is created from the event and client ids the app is built for. */
  public static synchronized AppInfo getAppInfo() {
    if (appInfo == null) {
      // The helper is closed in finally, after a successful query and a failed one alike.
      DatabaseHelper helper = DatabaseHelper.getInstance(context);
      try {
        List<AppInfo> rows = helper.getAppInfoDao().queryForAll();
        // First run: the empty table gets one row built from the resource ids, and that row is
        // used.
        if (rows.isEmpty()) {
          AppInfo info = new AppInfo(context.getString(R.string.event_id), context.getString(R.string.client_id));
          helper.getAppInfoDao().create(info);
          rows.add(info);
        }
        appInfo = rows.get(0);
      } catch (SQLException e) {
        // A database error is rethrown unchecked, so callers cannot go on without app info.
        throw new IllegalStateException("App info not readable", e);
      } finally {
        helper.close();
      }
    }
    return appInfo;
  }

  /** The stored account; before a login it carries the app's own event and client ids. */
  public static synchronized AccountDetails getAccountDetails() {
    if (accountDetails == null) {
      accountDetails = LoginPrefs.loadFields(ACCOUNT_PREFS, new AccountDetails());
      // A null event id triggers filling from getAppInfo, which may itself create the app row.
      if (accountDetails.getAppEventID() == null) {
        accountDetails.setEventIds(getAppInfo().getEventID(), getAppInfo().getClientID());
      }
    }
    return accountDetails;
  }

  /** Stores the account; a login's answer keeps the download state of the account it replaces. */
  public static synchronized void setAccountDetails(AccountDetails details) {
    // getAccountDetails loads the previous account if needed; if its exhibitors were downloaded,
    // the new one is marked too, so a flag true before login stays true after it.
    if (getAccountDetails().isExhibitorsDownloaded()) {
      details.setExhibitorsDownloaded(true);
    }
    LoginPrefs.saveFields(ACCOUNT_PREFS, details);
    accountDetails = details;
  }

  public static synchronized ConfigInfo getConfigInfo() {
    if (configInfo == null) {
      configInfo = new ConfigInfo(LoginPrefs.getAll(ConfigInfo.PREFS));
    }
    return configInfo;
  }

  /** Stores a freshly downloaded configuration, in place: open screens and their Conference read it too. */
  public static synchronized void setConfigInfo(ConfigInfo config) {
    LoginPrefs.putAll(ConfigInfo.PREFS, config.values);
    // Calling the getter makes sure configInfo is loaded before its map is cleared and refilled;
    // the map object itself is kept, so anything holding it sees the new values.
    getConfigInfo().values.clear();
    configInfo.values.putAll(config.values);
  }

  public static synchronized SettingsInfo getSettingsInfo() {
    if (settingsInfo == null) {
      settingsInfo = LoginPrefs.loadFields(SETTINGS_PREFS, new SettingsInfo());
    }
    return settingsInfo;
  }

  /** The container assets (splash, banners) come with the configuration. */
  public static ContainerInfo getContainerInfo() {
    return new ContainerInfo(getConfigInfo().values, getAppInfo().getEventID());
  }

  public static Conference getCurrentConference() {
    return new Conference(getAccountDetails(), getConfigInfo(), getAppInfo(), getSettingsInfo());
  }
}
