/*
 * DaoBackedCache over the AchievementData table whose saveAll hands the whole list to
 * AchievementUpdateTask inside one ORMLite batch.
 */
package com.velnevio.mydefaultpname.tasks.achievements;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.db.dao.base.DaoBackedCache;

import java.util.List;

/**
 * Achievements of the scavenger hunt of the conference's event.
 */
public class AchievementStore extends DaoBackedCache<AchievementData, String> {

	final Context context;
	final Dao<AchievementData, String> dao;

	public AchievementStore(Context context, Conference conference) {
		super(context, conference);
		this.context = context;
		// helper is set by the base constructor, so the DAO is fetched once here, after super.
		this.dao = helper.dao(AchievementData.class);
	}

	@Override
	protected Dao<AchievementData, String> getDao() {
		return dao;
	}

	public Conference getConference() {
		return conference;
	}

	/** Saves the achievements and links each to its task, in one batch. */
	@Override
	public void saveAll(List<AchievementData> achievements) {
		try {
			// The batch task receives this store, so it can reach getConference and the
			// package-level dao and context.
			dao.callBatchTasks(new AchievementUpdateTask(this, achievements));
		} catch (Exception e) {
			// Any failure in the batch, checked or not, surfaces as an unchecked
			// IllegalStateException.
			throw new IllegalStateException(e);
		}
	}
}
