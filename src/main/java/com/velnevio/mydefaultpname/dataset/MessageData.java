/*
 * Maps one event message to a row of the MessageData table, with messageID as the primary key.
 * Every field is a String, including messageDate, which is returned as stored without any parsing.
 */
package com.velnevio.mydefaultpname.dataset;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import java.io.Serializable;

/**
 * A message or ticker entry for the event (table MessageData). Type "0" is a notification.
 */
@DatabaseTable(tableName = "MessageData")
public class MessageData implements Serializable {

	private static final long serialVersionUID = 1L;

	@DatabaseField(id = true)
	String messageID;
	@DatabaseField
	String appEventID;
	@DatabaseField
	String appClientID;
	@DatabaseField
	String type;
	@DatabaseField
	String title;
	@DatabaseField
	String messageText;
	@DatabaseField
	String messageDate;

	public MessageData() {
	}

	public String getType() {
		return type;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * Returns the messageText column. The getter name differs from the field, so queries must use
	 * the column name messageText.
	 */
	public String getMessage() {
		return messageText;
	}

	public String getMessageDate() {
		return messageDate;
	}

}
