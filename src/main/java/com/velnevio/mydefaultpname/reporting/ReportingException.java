/*
 * A checked exception that carries only a message, so callers must catch or declare it.
 */
package com.velnevio.mydefaultpname.reporting;

/**
 * A problem worth a crash report that does not stop the app.
 */
public class ReportingException extends Exception {

  public ReportingException(String message) {
    super(message);
  }
}
