/*
 * Miscellaneous static helpers. recycle detaches and frees a view's bitmap. isOnline asks
 * ConnectivityManager whether the active network is connected. isGcmRegistered tests the stored
 * registration id against the "-1" default of LoginPrefs. buildUrl joins the configured server
 * address with "app/share.asp" and the non-empty ids.
 */
package com.velnevio.mydefaultpname.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.gcm.GcmRegistrationService;

/**
 * Small helpers: freeing an image view's bitmap, the network and push-registration state, and the
 * share links of presentations and booths.
 */
public final class ImageUtils {

  private ImageUtils() {
  }

  /** Takes the bitmap out of the view and frees it. */
  public static void recycle(ImageView view) {
    if (view == null) {
      return;
    }
    Drawable d = view.getDrawable();
    // The view lets go of the drawable before the bitmap is freed, so it never draws a recycled
    // bitmap.
    view.setImageDrawable(null);
    if (d instanceof BitmapDrawable) {
      Bitmap b = ((BitmapDrawable) d).getBitmap();
      // The isRecycled test makes a second call on the same bitmap harmless.
      if (b != null && !b.isRecycled()) {
        b.recycle();
      }
    }
  }

  public static boolean isOnline(Context context) {
    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    // A missing ConnectivityManager, or no active network, gives false.
    NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
    return info != null && info.isConnected();
  }

  public static boolean isGcmRegistered() {
    // LoginPrefs.get returns "-1" for a missing key, so any id that has been stored counts as
    // registered.
    return !"-1".equals(LoginPrefs.get(GcmRegistrationService.PREF_REGISTRATION_ID));
  }

  /**
   * The share link of an item on the event server for the account; empty ids (those that do not
   * apply) are left out.
   */
  public static String buildUrl(String accountId, String eventId, String clientId, String presentationId,
      String boothId, String posterId, String appUserId) {
    Uri.Builder b = Uri.parse(AppConfigUtils.getServerUrl(EventScribeApplication.getAppContext()) + "app/share.asp").buildUpon();
    String[][] items = { { "aid", accountId }, { "eventID", eventId }, { "clientID", clientId },
        { "pid", presentationId }, { "bid", boothId }, { "poid", posterId }, { "uid", appUserId } };
    // Parameters follow the fixed order of items and their values are URL-encoded; accountId "5",
    // eventId "7" and all others empty give ".../app/share.asp?aid=5&eventID=7".
    for (String[] item : items) {
      if (StringUtils.isNotEmpty(item[1])) {
        b.appendQueryParameter(item[0], item[1]);
      }
    }
    return b.build().toString();
  }

  public static String buildBitlyLink(String accountId, String eventId, String clientId, String presentationId,
      String boothId, String posterId, String appUserId) {
    // Returns exactly the link buildUrl builds, with no further processing.
    return buildUrl(accountId, eventId, clientId, presentationId, boothId, posterId, appUserId);
  }
}
