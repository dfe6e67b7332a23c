/*
 * DaoBackedCache over the Subwidget table with no conference, since super gets null. The DAO is
 * fetched once after super has set helper.
 */
package com.velnevio.mydefaultpname.tiles;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.velnevio.mydefaultpname.db.dao.base.DaoBackedCache;

/**
 * Stored Subwidgets (queried and deleted by db.QueryParams, e.g. by appEventID).
 */
public final class SubwidgetStore extends DaoBackedCache<Subwidget, Integer> {

	private final Dao<Subwidget, Integer> dao;

	public SubwidgetStore(Context context) {
		super(context, null);
		dao = helper.dao(Subwidget.class);
	}

	@Override
	protected Dao<Subwidget, Integer> getDao() {
		return dao;
	}
}
