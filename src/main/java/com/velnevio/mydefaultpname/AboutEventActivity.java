/*
 * Shows event information as HTML passed in the launching intent under "about_event_html", with an
 * empty title text and a title bar.
 */
package com.velnevio.mydefaultpname;

import android.os.Bundle;
import android.webkit.WebView;

import com.velnevio.mydefaultpname.actionbar.factory.ActionBarFactory;
import com.velnevio.radiology2014.R;

/**
 * About Activity
 */
public class AboutEventActivity extends BaseActivity {

	@Override
	protected final CharSequence getTitleText() {
		return "";
	}

	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_event);
		
		WebView html = (WebView) findViewById(R.id.webview);
	
		html.setVerticalScrollBarEnabled(true);
		// The null base URL and null MIME type leave WebView to treat the string as HTML, decoded
		// as UTF-8; a missing extra passes null.
		html.loadDataWithBaseURL(null, (String) this.getIntent()
				.getSerializableExtra("about_event_html"), null,
				"utf-8", null);
	}

	@Override
	public final boolean hasTitleBar() {
		return true;
	}

	@Override
	protected final void configureActionBar() {
		actionBar = ActionBarFactory.create(16, getEventData());
	}
}
