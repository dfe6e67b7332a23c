/*
 * Links the login progress dialog to its LoginScannerActivity: cancelling the dialog ends both the
 * login and the screen.
 */
package com.velnevio.mydefaultpname.qrcodes;

import android.content.DialogInterface;

/**
 * Cancelling the login progress dialog stops the running login and leaves the scanner.
 */
final class ProgressCancelListener implements DialogInterface.OnCancelListener {

	final LoginScannerActivity activity;

	ProgressCancelListener(LoginScannerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		// A cancelled task skips onPostExecute, so no navigation or alert follows.
		if (activity.loginTask != null) {
			// Passing true lets a task that is already running be interrupted.
			activity.loginTask.cancel(true);
		}
		// Runs even when no task exists, so cancelling always leaves the scanner.
		activity.finish();
	}
}
