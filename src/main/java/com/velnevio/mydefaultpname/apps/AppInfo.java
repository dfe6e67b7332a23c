/*
 * A stored ORMLite row holding the event id, the client id and a login flag.
 */
package com.velnevio.mydefaultpname.apps;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The app's identity on the server (event and client id) and whether a user has logged in; one stored row.
 */
@DatabaseTable(tableName = "AppInfo")
public class AppInfo {

  /**
   * ORMLite generates the key when the row is created.
   */
  @DatabaseField(generatedId = true)
  int id;
  @DatabaseField
  String eventID;
  @DatabaseField
  String clientID;
  @DatabaseField
  boolean loggedIn;

  /**
   * ORMLite builds rows through this no-argument constructor before it fills the fields.
   */
  AppInfo() {
  }

  public AppInfo(String eventID, String clientID) {
    this.eventID = eventID;
    this.clientID = clientID;
  }

  public String getEventID() {
    return eventID;
  }

  public String getClientID() {
    return clientID;
  }

  public void setLoggedIn(boolean loggedIn) {
    this.loggedIn = loggedIn;
  }
}
