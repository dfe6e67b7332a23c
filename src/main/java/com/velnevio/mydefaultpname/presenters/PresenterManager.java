/*
 * Store of presenter rows for the conference's event. This class only supplies the PresenterData
 * DAO; everything else comes from DaoBackedCache.
 */
package com.velnevio.mydefaultpname.presenters;

import android.content.Context;
import com.j256.ormlite.dao.Dao;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.db.dao.base.DaoBackedCache;

/**
 * Presenters of the conference's event.
 */
public class PresenterManager extends DaoBackedCache<PresenterData, String> {

	public PresenterManager(Context context, Conference conference) {
		super(context, conference);
	}

	@Override
	protected Dao<PresenterData, String> getDao() {
		return helper.dao(PresenterData.class);
	}
}
