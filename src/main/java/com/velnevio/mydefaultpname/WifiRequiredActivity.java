package com.velnevio.mydefaultpname;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnevio.mydefaultpname.labels.LabelProvider;
import com.velnevio.mydefaultpname.settings.WifiSettingsSaver;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.IntentFactory;
import com.velnevio.radiology2014.R;

/**
 * Asks the user to choose a download mode, saves the choice, then moves to the next screen.
 */
public class WifiRequiredActivity extends BaseActivity {
	
	private LabelProvider labelProvider = null;
	
	
	@Override
	@SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState) {
		// Created before super.onCreate so it exists if configureActionBar, which reads it, runs from
		// there.
		this.labelProvider = new LabelProvider(getConfigInfo().getLabels());
		super.onCreate(savedInstanceState);
		setContentView(com.velnevio.radiology2014.R.layout.wifi_required);
		
		((TextView) findViewById(com.velnevio.radiology2014.R.id.normal_btn)).setText(this.labelProvider.getLabel(27));
		((TextView) findViewById(com.velnevio.radiology2014.R.id.high_btn)).setText(this.labelProvider.getLabel(28));
		
		// The divider methods exist only from Honeycomb on, hence this check and the NewApi
		// suppression.
		if (DeviceUtils.isHoneycombOrLater()) {
		  ((LinearLayout) findViewById(com.velnevio.radiology2014.R.id.button_holder)).setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
		  ((LinearLayout) findViewById(com.velnevio.radiology2014.R.id.button_holder)).setDividerDrawable(getResources().getDrawable(com.velnevio.radiology2014.R.drawable.separator));
		}
	}
	
	/**
	 * isWifiOnly is true for the High button and false for Normal.
	 */
	private void saveWifiPreference(boolean isWifiOnly) {
		// Save the user's choice for wifi-only download preference for later.
		getSettings().setWifiOnly(isWifiOnly);
		// Records that the question was answered, separately from the chosen value.
		getSettings().setWifiDownloadSet(true);
		
		WifiSettingsSaver saver = new WifiSettingsSaver(this);
		saver.save(getSettings());
		saver.close();
	}
	
	/**
	 * Handles click of the Normal button.
	 */
	public void normalBtnPressed(View view) {
		// Save wifi-only preference
		saveWifiPreference(false);
		
		// Move on and finish activity.
		proceedToNextScreen();
	}
	
	/**
	 * Handles click of the High button.
	 */
	public void highBtnPressed(View view) {
		// Save wifi-only preference
		saveWifiPreference(true);
		
		// Move on and finish activity.
		proceedToNextScreen();
	}
	
	private void proceedToNextScreen(){
		Intent intent = IntentFactory.createIntent(this, getAccount(), getSettings());
		
		startActivity(intent);
		// Finishing removes this screen from the back stack, so Back does not return to the
		// choice.
		finish();
	}
	
	@Override
	public final boolean showsHomeButton() {
		return false;
	}
	
	@Override
	protected final void configureActionBar() {	
		actionBar.setTitle(labelProvider.getLabel(25));
	}
}
