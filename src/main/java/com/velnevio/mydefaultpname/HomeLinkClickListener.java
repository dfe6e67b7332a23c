/*
 * Forwards every click to HomeActivity.handleHomeClick with the stored activity, the same target
 * HomeNavClickListener uses.
 */
package com.velnevio.mydefaultpname;

import android.view.View;

final class HomeLinkClickListener implements View.OnClickListener {
  final HomeActivity activity;

  HomeLinkClickListener(HomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(final View view) {
    HomeActivity.handleHomeClick(activity);
  }
}
