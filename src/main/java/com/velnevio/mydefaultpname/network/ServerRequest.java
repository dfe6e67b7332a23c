/*
 * Builds the request address from the configured server URL plus the path part of the caller's
 * url, then lets the downloader chosen for that address fetch it and feed the XML to the given SAX
 * handler.
 */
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

	/** The login screen makes one before its request; requests need nothing from it. */
	public ServerRequest(Activity activity, Conference conference) {
	}

	/**
	 * Requests url ("host/path") with the query string, on the server address from the app's
	 * settings: only the path of url is kept. Throws when the answer cannot be read.
	 */
	public static void request(String url, String queryString, DefaultHandler handler) throws Exception {
		// Everything up to and including the first '/' is dropped: "host/api/login.asp" becomes
		// "api/login.asp", appended to the server URL. A url with no '/' gives indexOf -1, so it
		// is kept whole.
		String address = AppConfigUtils.getServerUrl(EventScribeApplication.getAppContext()) + url.substring(url.indexOf('/') + 1);
		// The downloader is picked from the address without the query string, and a false result
		// becomes the exception below.
		if (!XmlDownloaderFactory.getInstance().getDownloader(address).download(address + "?" + queryString, handler)) {
			throw new Exception("Request failed: " + address);
		}
	}
}
