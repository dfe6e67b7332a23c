/*
 * Classifies links for opening, and extracts a path's extension without its query or fragment.
 */
package com.velnevio.mydefaultpname.utils;

/**
 * Address helpers.
 */
public final class UrlUtils {

  private UrlUtils() {
  }

  /** True for addresses another app must open: non-web schemes (market:, tel:, mailto: ...) and PDF files. */
  public static boolean opensExternally(String url) {
    if (url == null) {
      return false;
    }
    String u = url.trim().toLowerCase();
    return !(u.startsWith("http:") || u.startsWith("https:")) || getExtension(u).equals(".pdf");
  }

  /** The extension of the address's path with its dot (".xml"), query and fragment left out; "" if none. */
  public static String getExtension(String url) {
    String path = url.replaceFirst("[?#].*$", "");
    int dot = path.lastIndexOf('.');
    // The dot must come after the last slash, so "x.com/page" gives "" rather than ".com/page".
    return dot > path.lastIndexOf('/') ? path.substring(dot).toLowerCase() : "";
  }
}
