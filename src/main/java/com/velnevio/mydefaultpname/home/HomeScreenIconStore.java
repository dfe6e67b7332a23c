/*
 * Gives the shared DaoBackedCache logic its ORMLite DAO for HomeScreenIcon rows keyed by Integer
 * id. The DAO is fetched once from the inherited helper in the constructor and returned by getDao.
 */
package com.velnevio.mydefaultpname.home;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.velnevio.mydefaultpname.db.dao.base.DaoBackedCache;

/**
 * Stored HomeScreenIcons (queried and deleted by db.QueryParams, e.g. by appEventID).
 */
public final class HomeScreenIconStore extends DaoBackedCache<HomeScreenIcon, Integer> {

	private final Dao<HomeScreenIcon, Integer> dao;

	public HomeScreenIconStore(Context context) {
		super(context, null);
		dao = helper.dao(HomeScreenIcon.class);
	}

	@Override
	protected Dao<HomeScreenIcon, Integer> getDao() {
		return dao;
	}
}
