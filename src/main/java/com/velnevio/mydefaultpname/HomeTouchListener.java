/*
 * Passes the point where a touch ends on the home image to HomeActivity.handleHomeTouch. Only
 * ACTION_UP is acted on. TouchUtils maps the event against the ImageView, and the first two array
 * entries are taken as x and y. Returning true for every event keeps the rest of the gesture's
 * events coming to this listener.
 */
package com.velnevio.mydefaultpname;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.utils.TouchUtils;

final class HomeTouchListener implements View.OnTouchListener {
  float touchX;
  float touchY;
  float[] touchPoint;
  final HomeActivity activity;

  HomeTouchListener(HomeActivity activity) {
    this.activity = activity;
    touchX = 0.0F;
    touchY = 0.0F;
    touchPoint = new float[2];
  }

  @Override
  public final boolean onTouch(final View view, final MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_UP:
        touchPoint = TouchUtils.getTouchPoint((ImageView) view, event);
        touchX = touchPoint[0];
        touchY = touchPoint[1];
        HomeActivity.handleHomeTouch(activity, touchX, touchY);
      default:
    }
    return true;
  }
}
