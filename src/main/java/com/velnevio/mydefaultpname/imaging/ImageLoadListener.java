/*
 * App-side callback set that images.ImageLoader adapts to the library's listener. The start
 * callback receives only the view; the other two also receive the url.
 */
package com.velnevio.mydefaultpname.imaging;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;

/**
 * Callbacks of one image load started through images.ImageLoader.
 */
public interface ImageLoadListener {

	void onLoadingStarted(View view);

	void onLoadingFailed(String url, View view, FailReason failReason);

	void onLoadingComplete(String url, View view, Bitmap bitmap);
}
