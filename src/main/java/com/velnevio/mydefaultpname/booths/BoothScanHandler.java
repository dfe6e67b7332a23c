/*
 * Handles a scanned booth code. boothIdOf pulls the id out of the text, and the booth of the
 * conference's event is looked up, marked visited, saved, and opened in BoothDisplayActivity. A
 * missing id or booth only shows a toast. The BoothManager is closed on both paths before any
 * screen is started.
 */
package com.velnevio.mydefaultpname.booths;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.velnevio.mydefaultpname.BoothDisplayActivity;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.dataset.BoothData;
import com.velnevio.mydefaultpname.db.QueryParams;
import com.velnevio.mydefaultpname.qrcodes.ScanHandler;

import java.util.Locale;

/**
 * A booth's QR code ("...boothid=ID..."): the booth is marked visited and its page opens.
 */
public class BoothScanHandler implements ScanHandler {

	@Override
	public void handleScan(Context context, String qrcode, Conference conference) {
		String boothId = boothIdOf(qrcode);
		BoothManager boothManager = new BoothManager(context.getApplicationContext(), conference);
		BoothData booth = null;
		if (boothId != null) {
			QueryParams qp = new QueryParams();
			// Both the event and the booth id must match, so a code for a booth of another event
			// finds nothing.
			qp.where("appEventID", conference.getEventId());
			qp.where("boothID", boothId);
			booth = boothManager.getBooth(qp);
		}
		if (booth == null) {
			boothManager.close();
			Toast.makeText(context, "This booth was not found.", Toast.LENGTH_LONG).show();
			return;
		}
		// Saved before the page opens, so BoothDisplayActivity gets the booth already marked
		// visited.
		booth.setVisited("1");
		boothManager.update(booth);
		boothManager.close();

		Intent intent = new Intent(context, BoothDisplayActivity.class);
		intent.putExtra("boothData", booth);
		// Starting an activity from a context that is not an activity needs
		// FLAG_ACTIVITY_NEW_TASK.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/** The value after "boothid" (and '=' or ':'), up to the next '&' or ';'. */
	static String boothIdOf(String qrcode) {
		// The match ignores case. Example: "x?BoothID=42&y=1" starts just after "BoothID", skips
		// the "=" and reads "42" up to the "&".
		int at = qrcode.toLowerCase(Locale.US).indexOf("boothid");
		if (at < 0) {
			return null;
		}
		int start = at + "boothid".length();
		while (start < qrcode.length() && (qrcode.charAt(start) == '=' || qrcode.charAt(start) == ':')) {
			start++;
		}
		int end = start;
		while (end < qrcode.length() && qrcode.charAt(end) != '&' && qrcode.charAt(end) != ';') {
			end++;
		}
		String id = qrcode.substring(start, end).trim();
		// An empty or all-space id gives null, as with "boothid=&x", and the caller then shows the
		// not-found toast.
		return id.length() == 0 ? null : id;
	}
}
