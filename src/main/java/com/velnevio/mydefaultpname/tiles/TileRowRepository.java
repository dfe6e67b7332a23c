/*
 * Cache of TileRow records keyed by Integer, backed by the ORMLite DAO taken from
 * DatabaseHelper.getInstance; records are identified by the "id" column.
 */
package com.velnevio.mydefaultpname.tiles;

import android.content.Context;

import com.velnevio.mydefaultpname.db.DatabaseHelper;
import com.velnevio.mydefaultpname.db.dao.base.DaoBackedCache;
import com.j256.ormlite.dao.Dao;

public final class TileRowRepository extends DaoBackedCache<TileRow, Integer> {

	public TileRowRepository(Context context) {
		super(context, null);
		dao = DatabaseHelper.getInstance(context).getTileRowDao();
	}

	Dao<TileRow, Integer> dao;

	@Override
	protected final Dao<TileRow, Integer> getDao() {
		return dao;
	}

	@Override
	protected final String getIdColumn() {
		return "id";
	}

}
