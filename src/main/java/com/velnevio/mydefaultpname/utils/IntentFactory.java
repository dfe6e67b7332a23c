/*
 * Chooses the activity to open after start-up from the settings and the global config, and
 * URL-decodes UTF-8 text. The account argument is not read by any branch here.
 */
package com.velnevio.mydefaultpname.utils;

import android.content.Context;
import android.content.Intent;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.HomeActivity;
import com.velnevio.mydefaultpname.WifiRequiredActivity;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.home.BrickWallActivity;
import com.velnevio.mydefaultpname.settings.SettingsInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Picks the screen that follows the start: the download-mode question until it is answered, then the
 * event's home screen (the tile home from home screen version 2 on, else the classic image home).
 */
public final class IntentFactory {

  private IntentFactory() {
  }

  public static Intent createIntent(Context context, AccountDetails account, SettingsInfo settings) {
    // Until the download preference has been set, every call leads to WifiRequiredActivity,
    // whatever the home-screen version.
    if (!settings.isWifiDownloadSet()) {
      return new Intent(context, WifiRequiredActivity.class);
    }
    // Version 1 (or lower) opens HomeActivity, while 2 and above open BrickWallActivity.
    boolean tiles = EventScribeApplication.getConfigInfo().getHomeScreenVersion() >= 2;
    return new Intent(context, tiles ? BrickWallActivity.class : HomeActivity.class);
  }

  public static Intent createHomeIntent(Context context, AccountDetails account, SettingsInfo settings) {
    return createIntent(context, account, settings);
  }

  /** URL-decodes UTF-8 text. */
  public static String decode(String text) {
    try {
      return URLDecoder.decode(text, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      // Every Java platform supports UTF-8, so this branch is not expected; it is wrapped as an
      // unchecked exception to keep the signature free of it.
      throw new IllegalStateException(e);
    }
  }
}
