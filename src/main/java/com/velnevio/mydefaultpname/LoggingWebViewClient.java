/*
 * Subclass of PageWebViewClient that adds logging: the parent's handling runs first in each
 * callback, then a finished page goes to Crashlytics and a failed load to ErrorLogger.
 */
package com.velnevio.mydefaultpname;

import android.webkit.WebView;

import com.crashlytics.android.Crashlytics;
import com.velnevio.mydefaultpname.reporting.ErrorLogger;

/**
 * The web page screen's client as installed: the page handling of PageWebViewClient, and each
 * loaded page and load error logged.
 */
final class LoggingWebViewClient extends PageWebViewClient {

  LoggingWebViewClient(WebviewActivity activity) {
    super(activity);
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    // Calling super first dismisses the progress dialog before the log entry is written.
    super.onPageFinished(view, url);
    Crashlytics.log("Web page loaded: " + url);
  }

  @Override
  public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    super.onReceivedError(view, errorCode, description, failingUrl);
    ErrorLogger.log("Web page " + failingUrl + " failed: " + description);
  }
}
