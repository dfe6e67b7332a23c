/*
 * Gives the shared DaoBackedCache logic its ORMLite DAO for HomeScreenGrid rows keyed by Integer
 * id. The constructor fetches the DAO once from the inherited helper, and getDao hands back that
 * same instance.
 */
package com.velnevio.mydefaultpname.home;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.velnevio.mydefaultpname.db.dao.base.DaoBackedCache;

/**
 * Stored HomeScreenGrids (queried and deleted by db.QueryParams, e.g. by appEventID).
 */
public final class HomeScreenGridStore extends DaoBackedCache<HomeScreenGrid, Integer> {

	private final Dao<HomeScreenGrid, Integer> dao;

	public HomeScreenGridStore(Context context) {
		super(context, null);
		dao = helper.dao(HomeScreenGrid.class);
	}

	@Override
	protected Dao<HomeScreenGrid, Integer> getDao() {
		return dao;
	}
}
