/*
 * Saves a batch of achievements for the owner's conference and attaches each one to its task.
 * Every item is stamped with the conference client and event ids and written through the owner's
 * dao. Its task is then fetched by tid and given this achievement when it has none, or when its
 * current one has a non-empty status.
 */
package com.velnevio.mydefaultpname.tasks.achievements;

import com.velnevio.mydefaultpname.tasks.TaskDao;
import com.velnevio.mydefaultpname.tasks.TaskData;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.crashlytics.android.Crashlytics;

import java.util.concurrent.Callable;

final class AchievementUpdateTask implements Callable<Void> {
	final AchievementStore owner;
	final Iterable<AchievementData> achievements;

	AchievementUpdateTask(AchievementStore owner, Iterable<AchievementData> achievements) {
		this.owner = owner;
		this.achievements = achievements;
	}

	@Override
	public Void call() throws Exception {
		TaskDao taskDao = new TaskDao(owner.context, owner.getConference());
		for (AchievementData data : achievements) {
			data.setAppClientID(owner.getConference().getClientId());
	        data.setAppEventID(owner.getConference().getEventId());
			owner.dao.createOrUpdate(data);
			try {
				TaskData task = taskDao.getByTid(data.getTid());
				if (task.getAchievement() == null || StringUtils.isNotEmpty(task.getAchievement().getStatus())) {
					task.setAchievement(data);
					taskDao.update(task);
				}
			} catch (Exception e) {
				// A missing task or a failed update is logged and skipped, so one bad tid does not
				// stop the rest of the batch.
				Crashlytics.log("Task for Achievement tid does not exist: " + data.getTid());
				Crashlytics.logException(e);
			}
		}
		taskDao.finish();
		return null;
	}
}
