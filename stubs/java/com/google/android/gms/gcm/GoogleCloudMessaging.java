/*
 * Stand-in for Google Cloud Messaging (com.google.android.gms.gcm.GoogleCloudMessaging of Google Play
 * services, not served by the registries): register gives a device registration id made on the device.
 */
package com.google.android.gms.gcm;

import android.content.Context;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {

  private GoogleCloudMessaging() {
  }

  public static GoogleCloudMessaging getInstance(Context context) {
    // Makes a new object on every call; the library hands back one shared instance.
    return new GoogleCloudMessaging();
  }

  public String register(String... senderIds) throws IOException {
    if (senderIds.length == 0 || senderIds[0] == null) {
      throw new IOException("No sender id");
    }
    return senderIds[0] + ":" + UUID.randomUUID();
  }
}
