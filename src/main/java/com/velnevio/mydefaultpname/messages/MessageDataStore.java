/*
 * Gives DaoBackedCache the ORMLite Dao for MessageData rows keyed by String, taken from the
 * inherited helper; callers such as Navigator.openMessages filter by event in their query and
 * close the store afterwards.
 */
package com.velnevio.mydefaultpname.messages;

import android.content.Context;
import com.j256.ormlite.dao.Dao;
import com.velnevio.mydefaultpname.dataset.MessageData;
import com.velnevio.mydefaultpname.db.dao.base.DaoBackedCache;

/**
 * Messages; the query names the event.
 */
public class MessageDataStore extends DaoBackedCache<MessageData, String> {

	public MessageDataStore(Context context) {
		super(context, null);
	}

	@Override
	protected Dao<MessageData, String> getDao() {
		return helper.dao(MessageData.class);
	}
}
