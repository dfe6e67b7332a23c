/*
 * Gives DaoBackedCache the ORMLite Dao for AppUser, keyed by String, so app users can be looked up
 * with the cache's query methods.
 */
package com.velnevio.mydefaultpname.appusers;

import android.content.Context;
import com.j256.ormlite.dao.Dao;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.dataset.AppUser;
import com.velnevio.mydefaultpname.db.dao.base.DaoBackedCache;

/**
 * App users of the conference's event.
 */
public class AppUserManager extends DaoBackedCache<AppUser, String> {

	public AppUserManager(Context context, Conference conference) {
		super(context, conference);
	}

	@Override
	protected Dao<AppUser, String> getDao() {
		// The Dao comes from the inherited helper for the AppUser table.
		return helper.dao(AppUser.class);
	}
}
