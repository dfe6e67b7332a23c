/*
 * Builds the three settings rows and shows them through SettingsAdapter; two of them are toggles
 * bound to one shared ToggleListener. A toggle tap reaches changed, which updates the row and the
 * matching SettingsInfo field, then saves all settings with a fresh WifiSettingsSaver. A row tap
 * matters only for the about row. The row fields double as identities, since changed and
 * onItemClick compare items by reference.
 */
package com.velnevio.mydefaultpname;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ListView;

import com.velnevio.mydefaultpname.adapters.SettingsAdapter;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.settings.SettingsInfo;
import com.velnevio.mydefaultpname.settings.WifiSettingsSaver;
import com.velnevio.radiology2014.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's settings: download over Wi-Fi only, bookmarks in the device calendar (turning it on
 * syncs them at once), and the about-this-app page. A toggle saves the settings at once.
 */
public class SettingsActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	SettingItem wifiItem;
	SettingItem calendarItem;
	SettingItem aboutItem;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		SettingsInfo settings = getSettingsInfo();
		View.OnClickListener toggle = new ToggleListener();

		wifiItem = new SettingItem("Download over Wi-Fi only", R.drawable.settings_wifi);
		wifiItem.hasToggle = true;
		// Each toggle starts from the stored setting, so the switches show the saved state.
		wifiItem.checked = settings.isWifiOnly();
		wifiItem.clickListener = toggle;

		calendarItem = new SettingItem("Add bookmarks to the calendar", R.drawable.settings_calendar);
		calendarItem.hasToggle = true;
		calendarItem.checked = settings.isCalendarOptionSet();
		calendarItem.clickListener = toggle;

		aboutItem = new SettingItem("About this app", R.drawable.settings_about);

		List<SettingItem> items = new ArrayList<SettingItem>();
		items.add(wifiItem);
		items.add(calendarItem);
		items.add(aboutItem);
		ListView list = (ListView) findViewById(R.id.results);
		list.setAdapter(new SettingsAdapter(this, items));
		list.setOnItemClickListener(this);
	}

	/** Stores the new state of the tapped toggle (its tag is the SettingItem). */
	void changed(SettingItem item, boolean checked) {
		item.checked = checked;
		SettingsInfo settings = getSettingsInfo();
		// Items are told apart by reference, so only the very objects created in onCreate match.
		if (item == wifiItem) {
			settings.setWifiOnly(checked);
			// Besides the choice itself, this records that a Wi-Fi choice has been made.
			settings.setWifiDownloadSet(true);
		} else if (item == calendarItem) {
			settings.setCalendarOptionSet(checked);
			// Only switching the calendar on starts a bookmark sync; switching it off starts
			// nothing here.
			if (checked) {
				Navigator.syncCalendar(getApplicationContext(), getConference().getEventId());
			}
		}
		// A saver is opened and closed for every change, so each toggle is stored at once.
		WifiSettingsSaver saver = new WifiSettingsSaver(this);
		saver.save(settings);
		saver.close();
	}

	final class ToggleListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			changed((SettingItem) v.getTag(), ((CompoundButton) v).isChecked());
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A tap on a toggle row does nothing here; the row's button carries the change.
		if (parent.getItemAtPosition(position) == aboutItem) {
			startActivity(new Intent(this, AboutAppActivity.class));
		}
	}
}
