/*
 * Loads an HTML string into a WebView after setting its default font size.
 */
package com.velnevio.mydefaultpname.utils.views;

import android.webkit.WebView;

/**
 * Shows HTML text in a WebView.
 */
public final class WebViewHelper {

	private WebViewHelper() {
	}

	public static void loadHtml(WebView webView, String html, int fontSize) {
		webView.getSettings().setDefaultFontSize(fontSize);
		// With a null base URL, relative links and resources in the HTML have no base address to
		// resolve against.
		webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
	}
}
