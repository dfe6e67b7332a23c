package com.velnevio.mydefaultpname;

import android.content.Intent;
import android.provider.CalendarContract;
import android.view.View;

/**
 * Puts a visit to the booth into the user's calendar (the calendar app's new-event screen).
 */
public class BoothSchedulerListener implements View.OnClickListener {
	private final BoothDisplayActivity activity;

	public BoothSchedulerListener(BoothDisplayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI);
		intent.putExtra(CalendarContract.Events.TITLE, "Visit " + activity.boothData.getCompanyName());
		intent.putExtra(CalendarContract.Events.EVENT_LOCATION, "Booth " + activity.boothData.getCompanyBoothNumber());
		activity.startActivity(intent);
	}
}
