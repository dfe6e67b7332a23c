/*
 * Describes one event data feed for XmlFeedTask.execute. The URL is built from the server address,
 * the feed path and the conference's ids. Each download is parsed by a new FeedXmlHandler, which
 * is given the root and record element names and the entity type.
 */
package com.velnevio.mydefaultpname.conference;

import android.content.Context;

import com.velnevio.mydefaultpname.parsing.xml.FeedXmlHandler;
import com.velnevio.mydefaultpname.utils.AppConfigUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.xml.sax.helpers.DefaultHandler;

/**
 * One data feed of the event on the server: Base + path + "?eventID=..&clientID=..&accountID=..",
 * stored into the table of its entity.
 */
public class EventFeedTask extends XmlFeedTask {

	private final Context context;
	private final String path;
	private final String rootElement;
	private final String recordElement;
	private final Class<?> type;

	public EventFeedTask(Context context, Conference conference, String path, String rootElement, String recordElement, Class<?> type) {
		super(conference);
		this.context = context;
		this.path = path;
		this.rootElement = rootElement;
		this.recordElement = recordElement;
		this.type = type;
	}

	@Override
	public boolean isAvailable() {
		// Without an event id there is nothing to ask for, so execute() skips the download.
		return conference.getEventId() != null;
	}

	@Override
	protected String getUrl() {
		return feedUrl(context, conference, path);
	}

	@Override
	@SuppressWarnings({ "unchecked", "rawtypes" })
	protected DefaultHandler createHandler() {
		return new FeedXmlHandler(context, conference, rootElement, recordElement, type);
	}

	/** The address of a feed of the conference's event on the configured server. */
	public static String feedUrl(Context context, Conference conference, String path) {
		// A conference with no account sends an empty accountID instead of failing.
		String accountId = conference.getAccount() == null ? null : conference.getAccount().getAccountID();
		// Example: server "S", path "app/x.asp", event "7", client "c 1" and no account give
		// "Sapp/x.asp?eventID=7&clientID=c+1&accountID="; no "/" is added between server and path.
		return AppConfigUtils.getServerUrl(context) + path + "?eventID=" + encode(conference.getEventId())
				+ "&clientID=" + encode(conference.getClientId()) + "&accountID=" + encode(accountId);
	}

	private static String encode(String s) {
		try {
			// Null becomes empty. UTF-8 is always supported, so the exception is not expected in
			// practice.
			return s == null ? "" : URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
