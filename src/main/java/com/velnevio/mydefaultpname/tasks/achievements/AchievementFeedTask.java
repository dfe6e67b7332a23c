/*
 * Configures an XmlFeedTask for the scavenger hunt. isAvailable gates it on the config, getUrl
 * builds the feed address with EventFeedTask.feedUrl, and createHandler supplies the SAX parser.
 */
package com.velnevio.mydefaultpname.tasks.achievements;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.conference.EventFeedTask;
import com.velnevio.mydefaultpname.conference.XmlFeedTask;

import org.xml.sax.helpers.DefaultHandler;

/**
 * The signed-in account's achievements of the scavenger hunt ("hunt/achievements.asp" on the
 * server), parsed by AchievementXmlHandler.
 */
public final class AchievementFeedTask extends XmlFeedTask {

	private final Context context;

	public AchievementFeedTask(Context context, Conference c) {
		super(c);
		this.context = context;
	}

	/** The hunt runs when the config has a leaderboard. */
	@Override
	public boolean isAvailable() {
		String url = conference.getConfig().getLeaderboardURL();
		// Null and empty both count as no leaderboard.
		return url != null && url.length() > 0;
	}

	@Override
	protected String getUrl() {
		return EventFeedTask.feedUrl(context, conference, "hunt/achievements.asp");
	}

	@Override
	protected DefaultHandler createHandler() {
		// A new handler on every call, so no parse state carries over between feeds.
		return new AchievementXmlHandler(context, conference);
	}
}
