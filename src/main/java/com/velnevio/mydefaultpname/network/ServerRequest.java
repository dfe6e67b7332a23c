package com.velnevio.mydefaultpname.network;

import android.app.Activity;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.utils.AppConfigUtils;
import com.velnevio.mydefaultpname.xml.XmlDownloaderFactory;

import org.xml.sax.helpers.DefaultHandler;

/**
 * Sends a request to the event's server and parses the XML answer into a handler.
 */
public final class ServerRequest {

	final Activity activity;
	final Conference conference;

	public ServerRequest(Activity activity, Conference conference) {
		this.activity = activity;
		this.conference = conference;
	}

	/**
	 * Requests url (host and path) with the query string, on the server address from the app's
	 * settings: only the path of url is kept. Throws when the answer cannot be read.
	 */
	public static void request(String url, String queryString, DefaultHandler handler) throws Exception {
		String path = url;
		int schemeEnd = path.indexOf("://");
		if (schemeEnd >= 0) {
			path = path.substring(schemeEnd + 3);
		}
		// drop the host: the server address is a setting
		path = path.substring(path.indexOf('/') + 1);
		String address = AppConfigUtils.getServerUrl(EventScribeApplication.getAppContext()) + path;
		String fullUrl = (queryString == null || queryString.length() == 0) ? address : address + "?" + queryString;
		if (!XmlDownloaderFactory.getInstance().getDownloader(address).download(fullUrl, handler)) {
			throw new Exception("Request failed: " + address);
		}
	}
}
