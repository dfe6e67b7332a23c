/*
 * Shows the page named by the "webview_url" intent extra in a WebView that has JavaScript turned
 * on and uses a LoggingWebViewClient. The page sits under a web action bar that also receives the
 * URL.
 */
package com.velnevio.mydefaultpname;

import android.os.Bundle;
import android.webkit.WebView;

import com.velnevio.mydefaultpname.actionbar.bars.WebActionBarV1;
import com.velnevio.mydefaultpname.actionbar.bars.WebActionBarV2;
import com.velnevio.radiology2014.R;

public class WebviewActivity extends BaseActivity {
	private String url;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Read before super.onCreate so url is already set if configureActionBar, which uses it, runs
		// from there.
		this.url = getIntent().getStringExtra("webview_url");
		super.onCreate(savedInstanceState);
		// The layout is set only after super.onCreate, so the window flags and header applied
		// there come first.
		setContentView(com.velnevio.radiology2014.R.layout.webviewer);
		
		WebView webView = (WebView) 
				this.findViewById(com.velnevio.radiology2014.R.id.social_webview);
				webView.getSettings().setJavaScriptEnabled(true);
				webView.setWebViewClient(new LoggingWebViewClient(this));
				webView.loadUrl(url);
	}
	
	@Override
	public final boolean showsHomeButton() {
		return false;
	}
	
	@Override
	protected final void configureActionBar() {	
		// Home screen version 2 or higher gets WebActionBarV2 and anything lower gets
		// WebActionBarV1; either one replaces the default bar that loadHeader built.
		if (getConfigInfo().getHomeScreenVersion() >= 2) {
			actionBar = new WebActionBarV2(getEventConfig(), url);
		} else {
			actionBar = new WebActionBarV1(getEventConfig(), url);
		}		
	}
	
}
