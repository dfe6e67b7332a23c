/*
 * Holds the logged-in account's ids, key, QR code data and sharing fields, read through getters.
 * Only the event and client ids and the exhibitor download flag have setters in this class.
 */
package com.velnevio.mydefaultpname.account;

/**
 * The logged-in account, as the server's login answer gives it (one field a property; empty before login).
 */
public class AccountDetails {

  private String accountID;
  private String accountEventID;
  private String accountClientID;
  private String appEventID;
  private String appClientID;
  private String accountKey;
  private String accountQrCodeBlob;
  private String accountShareFlag;
  private String accountShareFirstName;
  private String accountShareLastName;
  /**
   * False until setExhibitorsDownloaded(true) is called.
   */
  private boolean exhibitorsDownloaded;

  public String getAccountID() {
    return accountID;
  }

  public String getAccountEventID() {
    return accountEventID;
  }

  public String getAccountClientID() {
    return accountClientID;
  }

  public String getAppEventID() {
    return appEventID;
  }

  public String getAppClientID() {
    return appClientID;
  }

  public String getAccountKey() {
    return accountKey;
  }

  public String getAccountQrCodeBlob() {
    return accountQrCodeBlob;
  }

  public String getAccountShareFlag() {
    return accountShareFlag;
  }

  public String getAccountShareFirstName() {
    return accountShareFirstName;
  }

  public String getAccountShareLastName() {
    return accountShareLastName;
  }

  /** Sets the account's and the app's event and client ids. */
  public void setEventIds(String eventID, String clientID) {
    // One call keeps the account's and the app's ids equal: setEventIds("E1", "C1") makes both
    // getAccountEventID and getAppEventID return E1.
    accountEventID = appEventID = eventID;
    accountClientID = appClientID = clientID;
  }

  /** Whether the event's exhibitor data has been downloaded (set by the event data sync). */
  public boolean isExhibitorsDownloaded() {
    return exhibitorsDownloaded;
  }

  public void setExhibitorsDownloaded(boolean exhibitorsDownloaded) {
    this.exhibitorsDownloaded = exhibitorsDownloaded;
  }
}
