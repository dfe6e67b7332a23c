/*
 * Runs on the IntentService worker thread, so the blocking calls to GCM and to the server are
 * allowed here. The sender id comes from ConfigInfo, the client id from AppInfo and the event id
 * from the intent extra. Failures are logged and never retried here.
 */
package com.velnevio.mydefaultpname.gcm;

import android.app.IntentService;
import android.content.Intent;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.reporting.ErrorLogger;
import com.velnevio.mydefaultpname.utils.AppConfigUtils;
import com.velnevio.mydefaultpname.utils.LoginPrefs;

import java.io.IOException;

/**
 * Registers the device for the event's push notifications: gets a registration id for the event's
 * sender id (config element gcmSenderId), posts it to the server (app/gcm/register.asp: eventID,
 * clientID, regID) and, once the server took it, stores it.
 */
public class GcmRegistrationService extends IntentService {

  public static final String EXTRA_EVENT_ID = "eventId";
  public static final String PREF_REGISTRATION_ID = "gcmRegistrationId";

  public GcmRegistrationService() {
    super("GcmRegistrationService");
  }

  @Override
  protected void onHandleIntent(Intent intent) {
    try {
      // register blocks until GCM answers and throws IOException on failure, which the catch below
      // logs.
      String regId = GoogleCloudMessaging.getInstance(this)
          .register(EventScribeApplication.getConfigInfo().get("gcmSenderId"));
      Request request = new Request.Builder().url(AppConfigUtils.getServerUrl(this) + "app/gcm/register.asp")
          .post(new FormEncodingBuilder().add("eventID", intent.getStringExtra(EXTRA_EVENT_ID))
              .add("clientID", EventScribeApplication.getAppInfo().getClientID()).add("regID", regId).build())
          .build();
      // A synchronous call, so the response is known before this method returns.
      Response response = new OkHttpClient().newCall(request).execute();
      // The body is closed before the status check so the connection is released on both success
      // and failure.
      response.body().close();
      // A non-2xx answer stores nothing and logs nothing, so the device simply stays unregistered.
      if (response.isSuccessful()) {
        LoginPrefs.put(PREF_REGISTRATION_ID, regId);
      }
    } catch (IOException e) {
      // Only IOException is caught. Other exceptions, such as a null body or a missing config
      // element, leave the service uncaught.
      ErrorLogger.log("Push registration failed: " + e.getMessage());
    }
  }
}
