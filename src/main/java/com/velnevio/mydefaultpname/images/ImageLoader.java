/*
 * Wraps the library's singleton loader behind one app-wide instance whose methods take the target
 * view first. Every display or download goes through library(context), which configures the
 * library once with disk caching on by default and then resumes paused loading, so callers need no
 * setup order of their own. Listener calls are adapted to the app's ImageLoadListener, and cancel
 * requests are forwarded unchanged.
 */
package com.velnevio.mydefaultpname.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.velnevio.mydefaultpname.imaging.ImageLoadListener;
import com.velnevio.mydefaultpname.images.display.ImageDisplayer;

/**
 * The app's image loader: the shared Universal Image Loader instance, called view first.
 */
public final class ImageLoader {

	private static final ImageLoader INSTANCE = new ImageLoader();

	/**
	 * Refers to the same library singleton that library() returns. It is used where no context is
	 * at hand, so the library may still be unconfigured when it is read.
	 */
	private final com.nostra13.universalimageloader.core.ImageLoader loader =
			com.nostra13.universalimageloader.core.ImageLoader.getInstance();

	private ImageLoader() {
	}

	public static ImageLoader getInstance() {
		return INSTANCE;
	}

	/** The library needs a configuration once; the first load brings the application context. */
	static com.nostra13.universalimageloader.core.ImageLoader library(Context context) {
		com.nostra13.universalimageloader.core.ImageLoader l =
				com.nostra13.universalimageloader.core.ImageLoader.getInstance();
		// Locking on the app instance makes concurrent first loads run init only once. The
		// isInited check inside the lock keeps later calls from configuring the library again.
		synchronized (INSTANCE) {
			if (!l.isInited()) {
				// Loaded images are kept on disk, where FileLocator finds them (stored splash, downloaded posters).
				l.init(new ImageLoaderConfiguration.Builder(context.getApplicationContext()).defaultDisplayImageOptions(
						new DisplayImageOptions.Builder().cacheOnDisk(true).build()).build());
			}
		}
		// Loads paused by a screen that went to the background (FileLocator.pause) go on once a
		// showing screen asks for an image.
		l.resume();
		return l;
	}

	public void displayImage(ImageView view, String url) {
		// The view's context is enough here, because library() takes its application context for
		// the configuration.
		library(view.getContext()).displayImage(url, view);
	}

	public void displayImage(ImageView view, String url, ImageOptions options) {
		library(view.getContext()).displayImage(url, view, options.getOptions());
	}

	public void displayImage(ImageView view, String url, ImageOptions options, ImageDisplayer displayer) {
		library(view.getContext()).displayImage(url, view, options.getOptions(), displayer);
	}

	public void displayImage(ImageView view, String url, final ImageLoadListener listener) {
		library(view.getContext()).displayImage(url, view, toLibraryListener(listener));
	}

	public void display(ImageView view, String url) {
		displayImage(view, url);
	}

	public void display(ImageView view, String url, ImageDisplayer displayer) {
		// Passes no options and only the displayer as listener, so the displayer shows the view
		// once its image arrives.
		library(view.getContext()).displayImage(url, view, (DisplayImageOptions) null, displayer);
	}

	/** Fetches an image into the disk cache on the calling thread; returns whether it loaded. */
	public boolean download(Context context, String url) {
		DisplayImageOptions toDisk = new DisplayImageOptions.Builder().cacheOnDisk(true).build();
		// Blocks until the bitmap is decoded. The options force a disk copy, so FileLocator can
		// find the file later.
		Bitmap bitmap = library(context).loadImageSync(url, toDisk);
		if (bitmap == null) {
			return false;
		}
		// Only the disk copy is wanted, so the decoded bitmap is freed at once. A null result from
		// the sync load reports false.
		bitmap.recycle();
		return true;
	}

	/** Stops a pending load for a view that is being reused for another image. */
	public void cancelDisplay(ImageView view) {
		// Before any load has configured the library there is nothing to cancel, so the call is
		// skipped.
		if (loader.isInited()) {
			loader.cancelDisplayTask(view);
		}
	}

	/**
	 * Forwards the three callbacks one to one and drops the url from the start callback.
	 * Cancellation keeps the library's empty default, so the app listener hears nothing when a
	 * load is cancelled.
	 */
	private static ImageLoadingListener toLibraryListener(final ImageLoadListener listener) {
		return new SimpleImageLoadingListener() {
			@Override
			public void onLoadingStarted(String imageUri, View view) {
				listener.onLoadingStarted(view);
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				listener.onLoadingFailed(imageUri, view, failReason);
			}

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				listener.onLoadingComplete(imageUri, view, loadedImage);
			}
		};
	}
}
