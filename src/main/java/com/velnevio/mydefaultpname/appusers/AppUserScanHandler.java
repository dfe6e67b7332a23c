/*
 * Opens the profile of the app user named in a scanned code. The code is read after its last
 * "appuser=", decoded, and the account id is taken as the first field before a pipe. The user is
 * looked up by that id and the current event's id. A match opens AppUserView, and no match shows a
 * long toast.
 */
package com.velnevio.mydefaultpname.appusers;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.velnevio.mydefaultpname.appusers.ui.AppUserView;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.dataset.AppUser;
import com.velnevio.mydefaultpname.db.QueryParams;
import com.velnevio.mydefaultpname.qrcodes.ScanHandler;
import com.velnevio.mydefaultpname.utils.IntentFactory;
import com.velnevio.radiology2014.R;

/**
 * Handles another app user's QR code ("...appuser=<encoded 'accountId|...'>", as the QR tile draws
 * it): opens that user's profile when the user is known for this event.
 */
public final class AppUserScanHandler implements ScanHandler {
	@Override
	public final void handleScan(Context context, String qrcode, Conference conference) {
		// The 8 skips the characters of "appuser=", so decoding starts right after it.
		String blob = IntentFactory.decode(qrcode.substring(qrcode.lastIndexOf("appuser=") + 8));
		// The account id is the first of the pipe-separated fields.
		String accountId = blob.split("\\|")[0];

		// The manager is created, queried and closed here, so it is not kept after the lookup.
		AppUserManager manager = new AppUserManager(context.getApplicationContext(), conference);
		QueryParams p = new QueryParams();
		p.put("accountID", accountId);
		// The user must belong to this event, so the same account id from another event shows as
		// unknown.
		p.put("appEventID", conference.getEventId());
		AppUser appUser = manager.findFirst(p);
		manager.close();

		if (appUser == null) {
			Toast.makeText(context, context.getString(R.string.qr_scan_unknown), Toast.LENGTH_LONG).show();
		} else {
			Intent intent = new Intent(context, AppUserView.class);
			// The activity gets the account id and not the stored row.
			intent.putExtra("appUserId", accountId);
			context.startActivity(intent);
		}
	}
}
