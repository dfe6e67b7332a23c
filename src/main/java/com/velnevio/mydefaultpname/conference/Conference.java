/*
 * Bundles the account, configuration, app ids and settings of the current event into one holder
 * that managers and feed tasks receive. The event and client ids are read from AppInfo on every
 * call. The named strings are config lookups by fixed key.
 */
package com.velnevio.mydefaultpname.conference;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.dataset.ConfigInfo;
import com.velnevio.mydefaultpname.settings.SettingsInfo;

/**
 * The event in use: the account, its configuration, the app's event/client ids and the user's settings.
 */
public class Conference {

  private final AccountDetails account;
  private final ConfigInfo config;
  private final AppInfo appInfo;
  private final SettingsInfo settings;

  public Conference(AccountDetails account, ConfigInfo config, AppInfo appInfo, SettingsInfo settings) {
    this.account = account;
    this.config = config;
    this.appInfo = appInfo;
    this.settings = settings;
  }

  public AccountDetails getAccount() {
    return account;
  }

  public ConfigInfo getConfig() {
    return config;
  }

  public SettingsInfo getSettings() {
    return settings;
  }

  public String getEventId() {
    return appInfo.getEventID();
  }

  /**
   * Alias of getEventId that returns the same value.
   */
  public String getEventID() {
    return getEventId();
  }

  public String getClientId() {
    return appInfo.getClientID();
  }

  public String getClientID() {
    return getClientId();
  }

  public boolean noExHub() {
    return config.noExHub();
  }

  /**
   * Each getter from here on reads one config key on every call; nothing is cached here.
   */
  public String getEventName() {
    return config.get("eventName");
  }

  public String getAudioIntro() {
    return config.get("audioIntro");
  }

  public String getTwitterURL() {
    return config.get("twitterURL");
  }

  public String getMenusJson() {
    return config.get("menusJson");
  }
}
