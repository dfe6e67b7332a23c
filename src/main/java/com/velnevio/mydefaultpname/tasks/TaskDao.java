/*
 * DaoBackedCache over the TaskData table; lookups go through QueryParams and writes go through the
 * base class's save.
 */
package com.velnevio.mydefaultpname.tasks;

import android.content.Context;
import com.j256.ormlite.dao.Dao;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.db.QueryParams;
import com.velnevio.mydefaultpname.db.dao.base.DaoBackedCache;

/**
 * Tasks of the scavenger hunt of the conference's event.
 */
public class TaskDao extends DaoBackedCache<TaskData, String> {

	public TaskDao(Context context, Conference conference) {
		super(context, conference);
	}

	@Override
	protected Dao<TaskData, String> getDao() {
		return helper.dao(TaskData.class);
	}

	public TaskData getByTid(String tid) {
		QueryParams qp = new QueryParams();
		qp.equalTo("appEventID", conference.getEventId());
		qp.equalTo("tid", tid);
		// Filters on the event id as well as tid and returns the first match.
		return queryForFirst(qp);
	}

	/** The task whose code was scanned, or null. */
	public TaskData findTask(String code) {
		// findTask and saveTask are the names ScanTaskHandler calls; both pass straight through.
		return getByTid(code);
	}

	public void saveTask(TaskData task) {
		save(task);
	}
}
