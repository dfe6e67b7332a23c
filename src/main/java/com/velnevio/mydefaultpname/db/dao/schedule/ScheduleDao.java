/*
 * Store of the schedule rows of the conference's event. Its DAO is the helper's DAO for
 * ScheduleData, and its queries always filter on the conference's event id.
 */
package com.velnevio.mydefaultpname.db.dao.schedule;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.dataset.ScheduleData;
import com.velnevio.mydefaultpname.db.QueryParams;
import com.velnevio.mydefaultpname.db.dao.base.DaoBackedCache;

/**
 * Schedule rows (one per presentation and presenter) of the conference's event.
 */
public class ScheduleDao extends DaoBackedCache<ScheduleData, String> {

	public ScheduleDao(Context context, Conference conference) {
		super(context, conference);
	}

	@Override
	protected Dao<ScheduleData, String> getDao() {
		return helper.dao(ScheduleData.class);
	}

	/**
	 * A presentation can have one row per presenter, and with no ordering set, this returns
	 * whichever matching row the database yields first. It returns null when there is none.
	 */
	public ScheduleData findByPresentationId(String presentationId) {
		QueryParams qp = new QueryParams();
		qp.equalTo("appEventID", conference.getEventId());
		qp.equalTo("schedulePresentationID", presentationId);
		return queryForFirst(qp);
	}
}
