package com.velnevio.mydefaultpname.tasks.achievements;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.SelectArg;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.db.DatabaseHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Achievements of the scavenger hunt of the conference's event.
 */
public class AchievementStore {

	final Context context;
	final Dao<AchievementData, String> dao;
	private final DatabaseHelper helper;
	private final Conference conference;

	public AchievementStore(Context context, Conference conference) {
		this.context = context;
		this.conference = conference;
		this.helper = DatabaseHelper.getInstance(context);
		this.dao = helper.dao(AchievementData.class);
	}

	public Conference getConference() {
		return conference;
	}

	/** Deletes the event's stored achievements that the new list no longer has. */
	public void deleteStale(ArrayList<AchievementData> fresh) {
		Set<String> keep = new HashSet<String>();
		for (AchievementData a : fresh) {
			keep.add(a.getAid());
		}
		try {
			for (AchievementData old : dao.queryBuilder().where()
					.eq("appEventID", new SelectArg(conference.getEventId())).query()) {
				if (!keep.contains(old.getAid())) {
					dao.delete(old);
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Saves the achievements and links each to its task, in one batch. */
	public void saveAll(ArrayList<AchievementData> achievements) {
		try {
			dao.callBatchTasks(new AchievementUpdateTask(this, achievements));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public void finish() {
		helper.close();
	}
}
