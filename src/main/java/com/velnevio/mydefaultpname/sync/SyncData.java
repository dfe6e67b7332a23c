/*
 * ORMLite row of the SyncData queue table: the database assigns id on insert, SyncClient fills the
 * event, client and account columns and the synced flag, and callers set only data id, type and
 * payload.
 */
package com.velnevio.mydefaultpname.sync;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * One entry of the queue of changes to post to the server (table SyncData).
 */
@DatabaseTable(tableName = "SyncData")
public class SyncData implements Serializable {

	private static final long serialVersionUID = 1L;

	@DatabaseField(generatedId = true)
	int id;
	@DatabaseField
	String appEventID;
	@DatabaseField
	String appClientID;
	@DatabaseField
	String accountID;
	@DatabaseField
	String dataId;
	@DatabaseField
	String dataType;
	@DatabaseField
	String postData;
	/**
	 * Set false by addData and turned true only when the server answers ok.
	 */
	@DatabaseField
	boolean synced;

	public SyncData() {
	}

	public int getId() { return id; }
	public String getDataId() { return dataId; }
	public String getDataType() { return dataType; }

	/** True once the server has taken the entry. */
	public boolean isSynced() { return synced; }

	public void setDataId(String dataId) { this.dataId = dataId; }
	public void setDataType(String dataType) { this.dataType = dataType; }
	public void setPostData(String postData) { this.postData = postData; }
}
