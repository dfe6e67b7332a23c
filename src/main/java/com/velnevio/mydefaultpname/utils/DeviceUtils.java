/*
 * Gathers device facts behind static calls: SDK-level checks, network state through
 * ImageUtils.isOnline, dp-to-pixel conversion and screen sides taken from the application
 * context's display metrics, and a one-button alert.
 */
package com.velnevio.mydefaultpname.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Build;
import android.util.DisplayMetrics;

import com.velnevio.mydefaultpname.EventScribeApplication;

/**
 * Device facts: version checks, network state, screen size in pixels, and a plain alert.
 */
public final class DeviceUtils {

  private DeviceUtils() {
  }

  public static boolean isHoneycombOrLater() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
  }

  public static boolean isJellyBeanOrLater() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
  }

  public static boolean supportsSetBackground() {
    return isJellyBeanOrLater();
  }

  public static boolean isNetworkAvailable() {
    return ImageUtils.isOnline(EventScribeApplication.getAppContext());
  }

  private static DisplayMetrics metrics() {
    return EventScribeApplication.getAppContext().getResources().getDisplayMetrics();
  }

  public static int dpToPixels(float dp) {
    // The result is rounded to whole pixels: 48 dp at density 1.5 gives 72 px, and 10 dp at
    // density 1.33 gives 13 px.
    return Math.round(dp * metrics().density);
  }

  public static int dpToPx(int dp) {
    return dpToPixels(dp);
  }

  /** The screen's width when held in landscape: its longer side. */
  public static int getLandscapeWidth() {
    // Display metrics follow the current orientation, so max and min give the same answer either
    // way: a 1080×1920 screen gives 1920 here and 1080 from getPortraitWidth.
    return Math.max(metrics().widthPixels, metrics().heightPixels);
  }

  /** The screen's width when held in portrait: its shorter side. */
  public static int getPortraitWidth() {
    return Math.min(metrics().widthPixels, metrics().heightPixels);
  }

  public static void showAlert(Activity activity, String title, String message) {
    // A null listener on the OK button means tapping it only dismisses the dialog.
    new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
        .setPositiveButton(android.R.string.ok, null).show();
  }
}
