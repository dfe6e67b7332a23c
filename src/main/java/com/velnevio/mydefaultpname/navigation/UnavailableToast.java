/*
 * Shows a long toast with the poster_unavailable string; as a Runnable it can be posted to the UI
 * thread, where a Toast must be created.
 */
package com.velnevio.mydefaultpname.navigation;

import android.content.Context;
import android.widget.Toast;

import com.velnevio.radiology2014.R;

final class UnavailableToast implements Runnable {

	final Context context;

	UnavailableToast(Context c) {
		context = c;
	}

	@Override
	public final void run() {
		Toast.makeText(context, context.getString(R.string.poster_unavailable), Toast.LENGTH_LONG).show();
	}

}
