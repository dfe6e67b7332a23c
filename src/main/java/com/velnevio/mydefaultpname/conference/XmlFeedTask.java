/*
 * Template for fetching one feed: subclasses supply availability, the URL and a SAX handler, and
 * execute() uses them in that order through the downloader chosen for the URL.
 */
package com.velnevio.mydefaultpname.conference;

import com.velnevio.mydefaultpname.xml.XmlDownloaderFactory;

import org.xml.sax.helpers.DefaultHandler;

/**
 * Downloads one XML feed of the conference and parses it with the feed's handler, which stores
 * the records.
 */
public abstract class XmlFeedTask {

	protected final Conference conference;

	public XmlFeedTask(Conference conference) {
		this.conference = conference;
	}

	/** Whether the feed should be fetched at all. */
	public abstract boolean isAvailable();

	protected abstract String getUrl();

	protected abstract DefaultHandler createHandler();

	/** Fetches the feed when it is available; true when it was downloaded and parsed. */
	public boolean execute() {
		if (!isAvailable()) {
			return false;
		}
		String url = getUrl();
		// createHandler is called once per download, and the result is whatever the downloader
		// reports.
		return XmlDownloaderFactory.getInstance().getDownloader(url).download(url, createHandler());
	}
}
