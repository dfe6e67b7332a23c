/*
 * Forwards every click on the view it is attached to HomeActivity's static alternate-home handler,
 * passing the stored activity.
 */
package com.velnevio.mydefaultpname;

import android.view.View;

final class HomeAltClickListener implements View.OnClickListener {
  final HomeActivity activity;

  HomeAltClickListener(HomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(final View view) {
    HomeActivity.handleAltHomeClick(activity);
  }
}
