/*
 * Supplies DaoBackedCache with the helper's WhoData DAO, whose rows are keyed by their String
 * whoID.
 */
package com.velnevio.mydefaultpname.whoswho;

import android.content.Context;
import com.j256.ormlite.dao.Dao;
import com.velnevio.mydefaultpname.db.dao.base.DaoBackedCache;

/**
 * Who's who entries; the query names the event.
 */
public class WhoManager extends DaoBackedCache<WhoData, String> {

	public WhoManager(Context context) {
		super(context, null);
	}

	@Override
	protected Dao<WhoData, String> getDao() {
		return helper.dao(WhoData.class);
	}
}
