/*
 * Null-safe string tests used across the app; empty means null or zero length, and whitespace does
 * not count as empty.
 */
package com.velnevio.mydefaultpname.utils;

/**
 * Null-safe string tests.
 */
public final class StringUtils {

  private StringUtils() {
  }

  public static boolean isEmpty(CharSequence s) {
    // " " is not empty here, and hasText gives the same result, so a value of spaces counts as
    // text.
    return s == null || s.length() == 0;
  }

  public static boolean isNotEmpty(CharSequence s) {
    return !isEmpty(s);
  }

  public static boolean hasText(CharSequence s) {
    return isNotEmpty(s);
  }

  /** "1" and "true" (any case) are true; anything else, null included, is false. */
  public static boolean isTrue(String s) {
    // The value is trimmed first, so " TRUE " and "1" are true, while "yes" and "0" are false.
    return s != null && (s.trim().equals("1") || s.trim().equalsIgnoreCase("true"));
  }

  public static String defaultIfEmpty(String s, String defaultValue) {
    return isEmpty(s) ? defaultValue : s;
  }
}
