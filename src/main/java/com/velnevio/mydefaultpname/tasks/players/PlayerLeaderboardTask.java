/*
 * Feeds the conference's configured leaderboard URL to the XmlFeedTask machinery and parses the
 * response with a PlayerXmlHandler built on the application context.
 */
package com.velnevio.mydefaultpname.tasks.players;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.conference.XmlFeedTask;
import com.velnevio.mydefaultpname.utils.StringUtils;

import org.xml.sax.helpers.DefaultHandler;

public final class PlayerLeaderboardTask extends
        XmlFeedTask {

	public PlayerLeaderboardTask(Conference c) {
		super(c);
	}

	@Override
	public boolean isAvailable() {
		// Available only when the configured URL is non-empty.
		return StringUtils.isNotEmpty(getLeaderboardUrl());
	}

	@Override
	protected String getUrl() {
		return getLeaderboardUrl();
	}

	@Override
	protected DefaultHandler createHandler() {
		return new PlayerXmlHandler(EventScribeApplication.getAppContext(), conference);
	}

	private String getLeaderboardUrl() {
		return conference.getConfig().getLeaderboardURL();
	}
}
