/*
 * Stand-in for Crashlytics crash reporting (com.crashlytics.android.Crashlytics, not served by the
 * registries): the calls the app makes only write to the Android log.
 */
package com.crashlytics.android;

import android.util.Log;

public final class Crashlytics {

  private static final String TAG = "Crashlytics";

  private Crashlytics() {
  }

  public static void log(String message) {
    // The library does not print this text; it keeps it for the next crash report.
    Log.i(TAG, message);
  }

  public static void logException(Throwable throwable) {
    Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
  }

  public static void setUserIdentifier(String identifier) {
    Log.i(TAG, "user " + identifier);
  }
}
