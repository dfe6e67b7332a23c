/*
 * Wraps private SharedPreferences files of the application context. Single values, including the
 * login record, live in "login_prefs". getAll and putAll read and replace a whole named file.
 * saveFields and loadFields turn an object's non-static String and boolean fields into such a file
 * and back by reflection, using each field name as the key. Every write uses commit, so it is on
 * disk before the method returns.
 */
package com.velnevio.mydefaultpname.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.velnevio.mydefaultpname.EventScribeApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's stored preferences: single values, the login state, whole value maps (the configuration)
 * and the String/boolean fields of small objects (account, settings).
 */
public final class LoginPrefs {

  private static final String PREFS = "login_prefs";

  private LoginPrefs() {
  }

  private static SharedPreferences prefs(String file) {
    return EventScribeApplication.getAppContext().getSharedPreferences(file, Context.MODE_PRIVATE);
  }

  /** The stored value, or "-1" when there is none. */
  public static String get(String key) {
    // "-1" is the fixed marker for a missing value that callers compare against, for example
    // ImageUtils.isGcmRegistered.
    return prefs(PREFS).getString(key, "-1");
  }

  public static String getString(String key) {
    return get(key);
  }

  public static void put(String key, String value) {
    prefs(PREFS).edit().putString(key, value).commit();
  }

  /** Records that a user is logged in to the event, which is then the loaded event. */
  public static void saveLogin(String eventId, String clientId) {
    // The login key joins client and event id: client "12" and event "34" give "loggedIn1234".
    prefs(PREFS).edit().putString("loadedEventID", eventId).putString("loadedClientID", clientId)
        .putString("loggedIn" + clientId + eventId, "1").commit();
  }

  public static Map<String, String> getAll(String file) {
    Map<String, String> values = new HashMap<String, String>();
    for (Map.Entry<String, ?> e : prefs(file).getAll().entrySet()) {
      // Values that are not strings are converted by String.valueOf, so a stored boolean comes
      // back as "true" and an int 5 as "5".
      values.put(e.getKey(), String.valueOf(e.getValue()));
    }
    return values;
  }

  /** Replaces the file's content with the given values. */
  public static void putAll(String file, Map<String, String> values) {
    // Clearing first removes every key that is absent from values, so the file ends up holding
    // exactly the map.
    SharedPreferences.Editor editor = prefs(file).edit().clear();
    for (Map.Entry<String, String> e : values.entrySet()) {
      editor.putString(e.getKey(), e.getValue());
    }
    editor.commit();
  }

  /** Stores the object's String and boolean fields under their names. */
  public static void saveFields(String file, Object bean) {
    Map<String, String> values = new HashMap<String, String>();
    try {
      // getDeclaredFields covers only the object's own class, so fields inherited from a
      // superclass are neither saved nor loaded.
      for (Field f : bean.getClass().getDeclaredFields()) {
        if (!Modifier.isStatic(f.getModifiers()) && (f.getType() == String.class || f.getType() == boolean.class)) {
          f.setAccessible(true);
          Object v = f.get(bean);
          // A null String field is left out and, because putAll clears the file, its earlier
          // stored value is removed.
          if (v != null) {
            values.put(f.getName(), v.toString());
          }
        }
      }
    } catch (IllegalAccessException e) {
      throw new IllegalStateException(e);
    }
    putAll(file, values);
  }

  /** Fills the object's String and boolean fields from what saveFields stored. */
  public static <T> T loadFields(String file, T bean) {
    Map<String, String> values = getAll(file);
    try {
      for (Field f : bean.getClass().getDeclaredFields()) {
        String v = values.get(f.getName());
        // A field with no stored value keeps whatever value the object already has.
        if (v != null && !Modifier.isStatic(f.getModifiers())) {
          f.setAccessible(true);
          if (f.getType() == String.class) {
            f.set(bean, v);
          } else if (f.getType() == boolean.class) {
            // Boolean.parseBoolean gives true only for "true" in any case, which is what
            // saveFields writes for a true field.
            f.setBoolean(bean, Boolean.parseBoolean(v));
          }
        }
      }
    } catch (IllegalAccessException e) {
      throw new IllegalStateException(e);
    }
    return bean;
  }
}
