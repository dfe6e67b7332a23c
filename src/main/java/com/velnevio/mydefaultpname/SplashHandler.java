/*
 * Handler that calls BannerActivity.proceedToNextScreen when message 1 arrives; it holds the
 * activity weakly, so a pending message does not keep it alive.
 */
package com.velnevio.mydefaultpname;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Moves the splash screen on when its delayed message 1 arrives, unless the screen is gone.
 */
final class SplashHandler extends Handler {

  private final WeakReference<BannerActivity> activity;

  SplashHandler(BannerActivity activity) {
    this.activity = new WeakReference<BannerActivity>(activity);
  }

  @Override
  public void handleMessage(Message msg) {
    BannerActivity a = activity.get();
    // Other messages are ignored, as are a collected activity and a finishing one.
    if (msg.what == 1 && a != null && !a.isFinishing()) {
      a.proceedToNextScreen();
    }
  }
}
