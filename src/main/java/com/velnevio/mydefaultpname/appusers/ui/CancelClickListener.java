/*
 * Cancels the dialog when the dialog's cancel button is tapped.
 */
package com.velnevio.mydefaultpname.appusers.ui;

import android.content.DialogInterface;

/**
 * The "Cancel" button of the send-message dialog: closes the dialog without sending.
 */
final class CancelClickListener implements DialogInterface.OnClickListener {

	CancelClickListener(AppUserView view) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
