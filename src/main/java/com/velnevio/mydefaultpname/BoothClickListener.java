/*
 * Footer action handler for the booth screen. onMenuAction dispatches on the button id and reads
 * and writes the activity's boothData, and changes are persisted through the activity's
 * boothCache.
 */
package com.velnevio.mydefaultpname;

import android.widget.Toast;

import com.velnevio.mydefaultpname.menu.MenuActionListener;
import com.velnevio.mydefaultpname.utils.EmailSender;
import com.velnevio.mydefaultpname.utils.StringUtils;

/**
 * The booth footer's own buttons: "8" writes the exhibitor an e-mail, "43" adds the booth to the
 * favourites or takes it off (saved at once).
 */
public class BoothClickListener implements MenuActionListener {
	private final BoothDisplayActivity activity;

	public BoothClickListener(BoothDisplayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMenuAction(String buttonId) {
		if ("8".equals(buttonId)) {
			// Without an address no mail app is opened, and a toast says so.
			if (StringUtils.isNotEmpty(activity.boothData.getCompanyEmail())) {
				// The company name becomes the subject and the body is empty.
				EmailSender.sendEmail(activity, activity.boothData.getCompanyName(), "",
						new String[] { activity.boothData.getCompanyEmail() });
			} else {
				Toast.makeText(activity, "This exhibitor has no e-mail address.", Toast.LENGTH_SHORT).show();
			}
		} else if ("43".equals(buttonId)) {
			// The new state is the opposite of the stored one: a value that counts as true is
			// stored as "0", any other as "1", and the cache is updated right away.
			boolean bookmarked = !StringUtils.isTrue(activity.boothData.getBookmarked());
			activity.boothData.setBookmarked(bookmarked ? "1" : "0");
			activity.boothCache.update(activity.boothData);
			Toast.makeText(activity, bookmarked ? "Added to favorites" : "Removed from favorites",
					Toast.LENGTH_SHORT).show();
		}
	}
}
