/*
 * Reads posters from the local database. It is built with no conference, so every lookup must name
 * the event in its own query rather than rely on the inherited conference field.
 */
package com.velnevio.mydefaultpname.posters;

import android.content.Context;
import com.j256.ormlite.dao.Dao;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.db.QueryParams;
import com.velnevio.mydefaultpname.db.dao.base.DaoBackedCache;

/**
 * Posters; the query or the caller names the event.
 */
public class PosterDao extends DaoBackedCache<PosterData, String> {

	public PosterDao(Context context) {
		super(context, null);
	}

	@Override
	protected Dao<PosterData, String> getDao() {
		return helper.dao(PosterData.class);
	}

	/** The poster with this id in the conference's event, or null. */
	public PosterData findPoster(AccountDetails account, String posterId, Conference conference) {
		QueryParams qp = new QueryParams();
		// Both conditions must match, so a poster id from another event gives no result;
		// conference must not be null here.
		qp.equalTo("appEventID", conference.getEventId());
		qp.equalTo("posterID", posterId);
		return queryForFirst(qp);
	}
}
