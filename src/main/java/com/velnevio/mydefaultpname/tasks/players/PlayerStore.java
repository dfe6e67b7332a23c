/*
 * DaoBackedCache over the PlayerData table, used for the hunt leaderboard.
 */
package com.velnevio.mydefaultpname.tasks.players;

import android.content.Context;
import com.j256.ormlite.dao.Dao;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.db.QueryParams;
import com.velnevio.mydefaultpname.db.dao.base.DaoBackedCache;
import java.util.List;

/**
 * Players of the scavenger hunt of the conference's event.
 */
public class PlayerStore extends DaoBackedCache<PlayerData, String> {

	public PlayerStore(Context context, Conference conference) {
		super(context, conference);
	}

	@Override
	protected Dao<PlayerData, String> getDao() {
		return helper.dao(PlayerData.class);
	}

	/** The event's players, most points first. */
	public List<PlayerData> getLeaderboard() {
		QueryParams qp = new QueryParams();
		qp.equalTo("appEventID", conference.getEventId());
		// The sort is numeric, so points "10" rank above "9", which a text sort would reverse;
		// players with equal points fall back to last name, ignoring case.
		qp.orderBy("CAST(points AS INTEGER) DESC, lastName COLLATE NOCASE");
		return query(qp);
	}
}
