/*
 * Plain holder for one view report with three strings (event id, item id and item type), each null
 * until its setter is called; nothing is checked or derived here.
 */
package com.velnevio.mydefaultpname.reporting;

/**
 * A view report for the server: which item (id and type) of which event was viewed.
 */
public class ReportingData {

  private String appEventID;
  private String dataId;
  private String dataType;

  public String getAppEventID() { return appEventID; }
  public void setAppEventID(String appEventID) { this.appEventID = appEventID; }
  public String getDataId() { return dataId; }
  public void setDataId(String dataId) { this.dataId = dataId; }
  public String getDataType() { return dataType; }
  public void setDataType(String dataType) { this.dataType = dataType; }
}
