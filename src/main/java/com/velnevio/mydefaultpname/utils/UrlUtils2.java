package com.velnevio.mydefaultpname.utils;

/**
 * Address helpers.
 */
public final class UrlUtils2 {

  private UrlUtils2() {
  }

  /** The extension of the address's path with its dot (".xml"), query and fragment left out; "" if none. */
  public static String getExtension(String url) {
    String path = url.replaceFirst("[?#].*$", "");
    int dot = path.lastIndexOf('.');
    return dot > path.lastIndexOf('/') ? path.substring(dot).toLowerCase() : "";
  }
}
