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
    return !(u.startsWith("http:") || u.startsWith("https:")) || UrlUtils2.getExtension(u).equals(".pdf");
  }
}
