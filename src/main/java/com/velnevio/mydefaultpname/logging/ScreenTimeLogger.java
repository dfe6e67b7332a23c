/*
 * Runnable that, when run, builds one SyncData entry from the values given at construction and
 * sends it at once through a new SyncClient for the current conference. Its fields are final, so
 * one logger reports exactly one visit.
 */
package com.velnevio.mydefaultpname.logging;

import android.content.Context;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.sync.SyncClient;
import com.velnevio.mydefaultpname.sync.SyncData;

/**
 * Reports the time spent on a screen to the server (through the sync queue), as a "ScreenTimeData"
 * entry: screen name @@@ seconds on screen @@@ event id @@@ client id.
 */
public class ScreenTimeLogger implements Runnable {

  private final String screenName;
  private final long start;
  private final long end;
  private final Context context;
  private final String eventId;
  private final String clientId;

  public ScreenTimeLogger(String screenName, long start, long end, Context context, String eventId, String clientId) {
    this.screenName = screenName;
    this.start = start;
    this.end = end;
    // Only the application context is kept, so a finished activity is not held for as long as the
    // logger lives.
    this.context = context.getApplicationContext();
    this.eventId = eventId;
    this.clientId = clientId;
  }

  @Override
  public void run() {
    SyncData data = new SyncData();
    data.setDataId(screenName);
    data.setDataType("ScreenTimeData");
    // Integer division drops the fraction: a start of 1000 ms and an end of 4700 ms give 3
    // seconds.
    data.setPostData(screenName + "@@@" + ((end - start) / 1000) + "@@@" + eventId + "@@@" + clientId);
    SyncClient client = new SyncClient(context, EventScribeApplication.getCurrentConference());
    client.addData(data);
    client.send();
  }
}
