/*
 * Gives DaoBackedCache the AttendeeData Dao. No conference is bound, so queries must name the
 * event themselves.
 */
package com.velnevio.mydefaultpname.attendees;

import android.content.Context;
import com.j256.ormlite.dao.Dao;
import com.velnevio.mydefaultpname.db.dao.base.DaoBackedCache;

/**
 * Attendees; the query names the event.
 */
public class AttendeeManager extends DaoBackedCache<AttendeeData, String> {

	public AttendeeManager(Context context) {
		// The parent is given a null conference.
		super(context, null);
	}

	@Override
	protected Dao<AttendeeData, String> getDao() {
		return helper.dao(AttendeeData.class);
	}
}
