/*
 * Pre-draw callback on the banner view's tree observer that sizes the loaded view from its
 * drawable and its parent's width.
 */
package com.velnevio.mydefaultpname;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

/**
 * Before the home screen's next draw after the banner loaded: gives the banner the height that keeps
 * the image's proportions at the view's width, shows it, and removes itself.
 */
final class BannerPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

  final BannerLoadListener listener;
  final View loadedView;

  BannerPreDrawListener(BannerLoadListener listener, View loadedView) {
    this.listener = listener;
    this.loadedView = loadedView;
  }

  @Override
  public boolean onPreDraw() {
    // Removed first, so the sizing runs for one frame only and later layout passes do not call it
    // again.
    listener.activity.bannerView.getViewTreeObserver().removeOnPreDrawListener(this);
    Drawable d = loadedView instanceof ImageView ? ((ImageView) loadedView).getDrawable() : null;
    int width = ((View) loadedView.getParent()).getWidth();
    // With no drawable, a zero intrinsic width or a parent not yet laid out, the height stays as
    // it is but the view is still shown.
    if (d != null && d.getIntrinsicWidth() > 0 && width > 0) {
      ViewGroup.LayoutParams params = loadedView.getLayoutParams();
      // Integer division keeps the aspect ratio: width 1080 and a 640 by 100 image give 1080 * 100
      // / 640 = 168.
      params.height = width * d.getIntrinsicHeight() / d.getIntrinsicWidth();
      loadedView.setLayoutParams(params);
    }
    loadedView.setVisibility(View.VISIBLE);
    return true;
  }
}
