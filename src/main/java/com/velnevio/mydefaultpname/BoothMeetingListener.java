/*
 * Click handler that builds a meeting-request mail from the booth's company name, booth number and
 * e-mail, and hands it to EmailSender.
 */
package com.velnevio.mydefaultpname;

import android.view.View;
import android.widget.Toast;

import com.velnevio.mydefaultpname.utils.EmailSender;
import com.velnevio.mydefaultpname.utils.StringUtils;

/**
 * Asks the exhibitor for a meeting: an e-mail to the booth's address.
 */
public class BoothMeetingListener implements View.OnClickListener {
	private final BoothDisplayActivity activity;

	public BoothMeetingListener(BoothDisplayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String email = activity.boothData.getCompanyEmail();
		// With no address the tap only shows a toast.
		if (StringUtils.isNotEmpty(email)) {
			// Subject and body are plain text; a booth numbered 12 gives "...at booth 12."
			EmailSender.sendEmail(activity, "Meeting request: " + activity.boothData.getCompanyName(),
					"I would like to meet with you at booth " + activity.boothData.getCompanyBoothNumber() + ".",
					new String[] { email });
		} else {
			Toast.makeText(activity, "This exhibitor has no e-mail address.", Toast.LENGTH_SHORT).show();
		}
	}
}
