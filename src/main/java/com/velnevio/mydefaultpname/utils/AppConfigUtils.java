/*
 * Keeps the client id in a mutable static field and reads the server base address from a string
 * resource on every call.
 */
package com.velnevio.mydefaultpname.utils;

import android.content.Context;

import com.velnevio.radiology2014.R;

/**
 * The app's build settings: the client id (set at start from R.string.client_id) and the event server's address.
 */
public final class AppConfigUtils {

  public static String clientId = "";

  private AppConfigUtils() {
  }

  /** The server's base address (R.string.server_url), ending with "/". */
  public static String getServerUrl(Context context) {
    String url = context.getString(R.string.server_url);
    // The trailing slash lets callers append relative paths such as "app/share.asp" directly; a
    // stored value without one gets it added here.
    return url.endsWith("/") ? url : url + "/";
  }
}
