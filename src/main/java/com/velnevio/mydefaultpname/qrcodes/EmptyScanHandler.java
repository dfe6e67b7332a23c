/*
 * Handler for a scan that produced no text: it shows the unrecognised-code message as a long toast
 * and opens nothing. It has no fields, so one instance can serve every such scan.
 */
package com.velnevio.mydefaultpname.qrcodes;

import android.content.Context;
import android.widget.Toast;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.radiology2014.R;

/**
 * Handles a scan that gave no text: there is nothing to open, so the user is told the code was
 * not recognised.
 */
final class EmptyScanHandler implements ScanHandler {
	@Override
	public final void handleScan(Context context, String qrcode, Conference conference) {
		Toast.makeText(context, context.getString(R.string.qr_scan_unknown), Toast.LENGTH_LONG).show();
	}
}
