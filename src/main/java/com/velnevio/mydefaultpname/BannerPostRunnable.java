/*
 * Runnable posted once the home banner's image is set; it reaches the banner view through the
 * listener's activity and asks for a new layout and a redraw.
 */
package com.velnevio.mydefaultpname;

/**
 * Asks for a new layout of the home screen's banner once its image is set, so the pre-draw sizing runs.
 */
final class BannerPostRunnable implements Runnable {

  final BannerLoadListener listener;

  BannerPostRunnable(BannerLoadListener listener) {
    this.listener = listener;
  }

  @Override
  public void run() {
    listener.activity.bannerView.requestLayout();
    listener.activity.bannerView.invalidate();
  }
}
