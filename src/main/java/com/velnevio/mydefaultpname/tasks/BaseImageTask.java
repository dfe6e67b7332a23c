/*
 * Counts downloads per task: subclasses name the images in preloadImages, loadImage tallies each
 * result, and run reports the two totals to the optional listener.
 */
package com.velnevio.mydefaultpname.tasks;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.images.ImageLoader;

/**
 * Downloads images into the image cache ahead of display. Run it off the UI thread: run() calls
 * preloadImages(), which calls loadImage for each address, then tells the listener the counts.
 */
public abstract class BaseImageTask implements Runnable {

	protected final Conference conference;
	private final DownloadListener listener;
	/**
	 * The counters are never reset, so running the same task twice reports the sum of both runs.
	 */
	private int downloaded = 0;
	private int failed = 0;

	public BaseImageTask(DownloadListener listener, Conference conference) {
		this.listener = listener;
		this.conference = conference;
	}

	/** Hook: calls loadImage for every image to fetch. */
	public abstract void preloadImages();

	@Override
	public void run() {
		preloadImages();
		// A null listener is allowed; the counts are then dropped.
		if (listener != null) {
			listener.onDownloadsFinished(downloaded, failed);
		}
	}

	/** Downloads one image into the cache and counts it as downloaded or failed. */
	protected final void loadImage(String url) {
		if (ImageLoader.getInstance().download(EventScribeApplication.getContext(), url)) {
			downloaded++;
		} else {
			failed++;
		}
	}

	protected final void downloadImage(String url) {
		loadImage(url);
	}
}
