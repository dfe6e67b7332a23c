/*
 * Shows the database error string as a toast and then finishes the activity it was given;
 * showDatabaseError posts it to the UI thread.
 */
package com.velnevio.mydefaultpname;

import com.velnevio.mydefaultpname.utils.ToastUtils;
import com.velnevio.radiology2014.R;

final class DatabaseErrorRunnable implements Runnable {
  final BaseActivity activity;

  DatabaseErrorRunnable(BaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    ToastUtils.show(activity, activity.getString(R.string.database_error));
    activity.finish();
  }
}
