/*
 * Sends messages to the Crashlytics log with an "Error: " prefix; the class cannot be
 * instantiated.
 */
package com.velnevio.mydefaultpname.reporting;

import com.crashlytics.android.Crashlytics;

/**
 * Logs an error message to the crash log.
 */
public final class ErrorLogger {

  private ErrorLogger() {
  }

  public static void log(String message) {
    Crashlytics.log("Error: " + message);
  }
}
