/*
 * Wraps a map of config values and an event id. Each getter reads one fixed key: the landscape or
 * portrait splash, sponsor splash or banner address.
 */
package com.velnevio.mydefaultpname.container;

import java.util.Map;

/**
 * The container's assets for the event: splash and banner image addresses (from the config feed) and the event id.
 */
public class ContainerInfo {

  /**
   * The map is kept as passed, not copied, so later changes to it show through the getters.
   */
  private final Map<String, String> values;
  private final String eventID;

  public ContainerInfo(Map<String, String> values, String eventID) {
    this.values = values;
    this.eventID = eventID;
  }

  public String getEventID() { return eventID; }
  public String getLandSplash() { return values.get("landSplash"); }
  public String getPortSplash() { return values.get("portSplash"); }
  public String getLandSponsorSplash() { return values.get("landSponsorSplash"); }
  public String getPortSponsorSplash() { return values.get("portSponsorSplash"); }
  public String getLandBanner() { return values.get("landBanner"); }
  public String getPortBanner() { return values.get("portBanner"); }
}
