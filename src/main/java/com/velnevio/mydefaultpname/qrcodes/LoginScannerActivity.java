/*
 * Scans a login QR code, extracts an account id from the data after 'appuser=', and signs that
 * account in on a background task. handleResult checks the code and stores the id in accountId,
 * which LoginTask sends to the server with the event and client ids. On success the account
 * details are stored app-wide, AppInfo is marked logged in and saved, and the home screen replaces
 * this one; otherwise an alert shows the error. The camera runs only between onResume and onPause,
 * and onStop cancels any running task.
 */
package com.velnevio.mydefaultpname.qrcodes;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.TextView;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.BaseActivity;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.network.ServerRequest;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.ImageUtils;
import com.velnevio.mydefaultpname.utils.IntentFactory;
import com.velnevio.mydefaultpname.utils.LoginPrefs;
import com.velnevio.mydefaultpname.utils.ToastUtils;
import com.velnevio.mydefaultpname.xml.handlers.LoginResultHandler;
import com.velnevio.radiology2014.R;

import java.sql.SQLException;
import java.util.Arrays;

import me.dm7.barcodescanner.zbar.BarcodeFormat;
import me.dm7.barcodescanner.zbar.Result;
import me.dm7.barcodescanner.zbar.ZBarScannerView.ResultHandler;
import me.dm7.barcodescanner.zbar.ZBarScannerView;

public class LoginScannerActivity extends BaseActivity implements ResultHandler {

	/**
	 * Orientation that was requested before login began, restored when the task finishes.
	 */
	int savedOrientation;
	String accountId;
	/**
	 * Created on the first task run and reused by later runs.
	 */
	ProgressDialog progressDialog = null;
	LoginTask loginTask = null;
	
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
		// The handler is attached only while the activity is in the foreground, so no scan results
		// arrive while it is paused.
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
	public void onStop(){
		super.onStop();
		if ((loginTask != null)){
			loginTask.cancel(true);
		}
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
		String qrCode = result.getContents();

		String[] split;
		try {
			// Parse out the encoded account data
			String urlDecoded = qrCode.substring(qrCode.lastIndexOf("appuser=") + 8);

			// After decoding, a valid login payload is six '|'-separated fields, such as
			// 'a|b|c|d|e|1'.
			urlDecoded = IntentFactory.decode(urlDecoded);

			// Get the data
			split = urlDecoded.split("\\|");
		} catch (RuntimeException e) {
			// Under 7 characters without the marker, or a bad %-escape: not a login code.
			split = new String[0];
		}
		
		// Only a six-field payload whose last field is '1' is accepted, and its first field
		// becomes the account id. Anything else, including the empty split left by a failed parse,
		// shows a toast and closes the scanner.
		if ((split.length == 6) && (split[5].equals("1"))) {
			accountId = split[0];
			loginTask = new LoginTask();
			loginTask.execute();

		} else {
			ToastUtils.show(this, getString(R.string.unrecognized_login_qr));
			finish();
		}		
	}
	
	final class LoginTask extends AsyncTask<Object, Object, String> {
		
		@Override
		protected void onPreExecute() {
			// remember the current orientation so it can be restored afterwards
			savedOrientation = getRequestedOrientation();
			// SENSOR follows the device rotation while the progress dialog is up.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

			if (progressDialog == null) {
				progressDialog = new ProgressDialog(LoginScannerActivity.this);
				progressDialog.setMessage(getString(R.string.connecting_prompt));
				progressDialog.setIndeterminate(true);
				progressDialog.setCancelable(true);
				progressDialog.setOnCancelListener(new ProgressCancelListener(LoginScannerActivity.this));
			}
			progressDialog.show();
		}

		@Override
		protected String doInBackground(Object... params) {
			return fetchLoginResult();
		}
		
		@Override
		protected void onPostExecute(String errorString) {
			// A task cancelled by onStop skips all UI work here.
			if (!isCancelled()) {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				// reset to how it was before 'onPreExecute'
				setRequestedOrientation(savedOrientation);
				if (errorString != null) {
					DeviceUtils.showAlert(LoginScannerActivity.this, null, errorString);
				} else {
					ActivityNavigator.getInstance();
					startActivity(ActivityNavigator.getHomeIntent(LoginScannerActivity.this));
					finish();
				}

			}
		}			

		/**
		 * Runs on the background thread and returns null on success, or the message to show in an
		 * alert. The request body is 'aid=<account>&eventID=<event>&clientID=<client>', and the
		 * LoginResultHandler is filled in while the response is parsed.
		 */
		private String fetchLoginResult() {
			String alertContent = null;
			if (!ImageUtils.isOnline(EventScribeApplication.getAppContext())){
				alertContent = "Internet Connection is down.  Please check internet and try again later.";
			} else {
				LoginResultHandler handler = new LoginResultHandler(
						LoginScannerActivity.this,
						getConference());
				new ServerRequest(
						LoginScannerActivity.this,
						getConference());

				StringBuilder sb = new StringBuilder();
				sb.append("aid=").append(accountId);
				sb.append("&eventID=").append(getAppInfo().getEventID());
				sb.append("&clientID=").append(getAppInfo().getClientID());

				String apiRequest = "www.events-app.example/app/accounts/launchpad2015-03.asp";
				try {
					ServerRequest.request(apiRequest, sb.toString(), handler);
				} catch (Exception e1) {
					e1.printStackTrace();
					return "Error logging in.  Please make sure you have an internet connection by opening your browser and then try again.";
				}
				
				// No account details means the response gave nothing usable. Details with no error
				// message mean success. Details plus an error message return that message.
				if (handler.getAccountDetails() == null){
					alertContent = "Error logging in.  Please make sure you have an internet connection by opening your browser and then try again.";
				} else if (handler.getErrorMessage() == null) {
					EventScribeApplication.setAccountDetails(handler.getAccountDetails());

					AppInfo appInfo = getAppInfo();
					appInfo.setLoggedIn(true);
					// Login is recorded both in preferences and in the AppInfo database row.
					LoginPrefs.saveLogin(appInfo.getEventID(), appInfo.getClientID());
					try {
						getDatabaseHelper().getAppInfoDao().update(appInfo);
					} catch (SQLException e) {
						showDatabaseError();
					}
					
				} else {
					alertContent = handler.getErrorMessage();
				}	

			}
			return alertContent;
		}		
	}
	
}
