/*
 * Handles the home banner's image load for HomeActivity. The view is hidden when loading starts.
 * Once the bitmap arrives, two things are queued on the activity's bannerView: a pre-draw listener
 * that is given the view, which runs before the next draw, and a posted runnable, which runs on
 * the UI thread later. A failed load does nothing, so the view stays hidden.
 */
package com.velnevio.mydefaultpname;

import android.graphics.Bitmap;
import android.view.View;

import com.velnevio.mydefaultpname.imaging.ImageLoadListener;
import com.nostra13.universalimageloader.core.assist.FailReason;

final class BannerLoadListener implements ImageLoadListener {
  final HomeActivity activity;

  BannerLoadListener(HomeActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final void onLoadingStarted(final View view) {
    view.setVisibility(View.GONE);
  }

  @Override
  public final void onLoadingFailed(final String url, final View view, final FailReason failReason) {
    
  }

  @Override
  public final void onLoadingComplete(final String url, final View view, final Bitmap bitmap) {
    activity.bannerView.getViewTreeObserver().addOnPreDrawListener(new BannerPreDrawListener(this, view));
    activity.bannerView.post(new BannerPostRunnable(this));
  }
}
