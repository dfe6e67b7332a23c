/*
 * Single callback for one kind of scanned code, given the raw scanned text and the current event.
 */
package com.velnevio.mydefaultpname.qrcodes;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.Conference;

/**
 * Acts on the text of a scanned QR code. SimpleScannerActivity picks the handler by the code's
 * content.
 */
public interface ScanHandler {
	void handleScan(Context context, String qrcode, Conference conference);
}
