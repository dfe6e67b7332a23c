/*
 * Gives the shared DaoBackedCache logic its ORMLite DAO for HomeScreenWidget rows keyed by Integer
 * id. The DAO is taken once from the inherited helper in the constructor and returned unchanged by
 * getDao.
 */
package com.velnevio.mydefaultpname.home;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.velnevio.mydefaultpname.db.dao.base.DaoBackedCache;

/**
 * Stored HomeScreenWidgets (queried and deleted by db.QueryParams, e.g. by appEventID).
 */
public final class HomeScreenWidgetStore extends DaoBackedCache<HomeScreenWidget, Integer> {

	private final Dao<HomeScreenWidget, Integer> dao;

	public HomeScreenWidgetStore(Context context) {
		super(context, null);
		dao = helper.dao(HomeScreenWidget.class);
	}

	@Override
	protected Dao<HomeScreenWidget, Integer> getDao() {
		return dao;
	}
}
