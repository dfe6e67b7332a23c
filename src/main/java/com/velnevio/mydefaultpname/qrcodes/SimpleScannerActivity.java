/*
 * Scans a QR code, hands its text to a ScanHandler chosen by the code's content, and closes as
 * soon as that handler returns. The camera runs and delivers results only between onResume and
 * onPause.
 */
package com.velnevio.mydefaultpname.qrcodes;

import android.os.Bundle;
import android.widget.TextView;

import com.velnevio.mydefaultpname.BaseActivity;
import com.velnevio.mydefaultpname.appusers.AppUserScanHandler;
import com.velnevio.mydefaultpname.booths.BoothScanHandler;
import com.velnevio.mydefaultpname.tasks.ScanTaskHandler;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.radiology2014.R;

import java.util.Arrays;

import me.dm7.barcodescanner.zbar.BarcodeFormat;
import me.dm7.barcodescanner.zbar.Result;
import me.dm7.barcodescanner.zbar.ZBarScannerView.ResultHandler;
import me.dm7.barcodescanner.zbar.ZBarScannerView;

public class SimpleScannerActivity extends BaseActivity implements ResultHandler {
	private ZBarScannerView scannerView;

	@Override
	public void onCreate(Bundle state) {
		super.onCreate(state);
		setContentView(R.layout.qrscan);

		scannerView = (ZBarScannerView) findViewById(R.id.scanner_view);
		scannerView.setFormats(Arrays.asList(BarcodeFormat.QRCODE));

		String titleExtra = getIntent().getStringExtra("titleExtra");
		if (titleExtra != null) {
			((TextView) findViewById(R.id.status_view)).setText(titleExtra);
		}
		
	}

	@Override
	public void onResume() {
		super.onResume();
		scannerView.setResultHandler(this);
		scannerView.startCamera();
	}

	@Override
	public void onPause() {
		super.onPause();
		scannerView.stopCamera();
		scannerView.setResultHandler(null);
	}

	@Override
	protected final boolean isFullScreen() {
		return true;
	}

	@Override
	protected final void loadHeader() {
	}

	@Override
	public final void handleResult(Result result) {
		String qrcode = result.getContents();

		// pick the handler that matches the scanned content
		ScanHandler scanHandler = null;
		// Order matters: empty codes go first, then a case-sensitive 'taskid' prefix, then
		// 'boothid' anywhere in any case, then 'appuser=', then the default handler. For example,
		// 'x?BoothID=5' matches the booth test. A code starting with 'taskid' that also holds
		// 'boothid' goes to the task handler.
		if (StringUtils.isEmpty(qrcode)) {
			scanHandler = new EmptyScanHandler();
		} else if (qrcode.startsWith("taskid")) {
			scanHandler = new ScanTaskHandler();
		} else if (qrcode.toLowerCase().contains("boothid")) {
			scanHandler = new BoothScanHandler();
		} else if (qrcode.contains("appuser=")) {
			scanHandler = new AppUserScanHandler();
		} else {
			scanHandler = new DefaultScanHandler();
		}
		scanHandler.handleScan(this, result.getContents(), getConference());
		// The scanner finishes right after dispatch, and any screen the handler opened takes over.
		finish();

	}
}
