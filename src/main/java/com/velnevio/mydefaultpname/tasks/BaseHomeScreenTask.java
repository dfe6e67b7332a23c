/*
 * Template for home screen loading: subclasses say whether a grid exists and download it, and run
 * chains these steps with the image preload. The task passes itself to the preload as its
 * DownloadListener, so the final counts end up in the log.
 */
package com.velnevio.mydefaultpname.tasks;

import android.util.Log;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.home.HomeScreenImagePreloadTask;

/**
 * Fetches the event's home screen grid. Run it off the UI thread: when the event has a home
 * screen address, run() downloads and stores the grid and then preloads its images.
 */
public abstract class BaseHomeScreenTask implements Runnable, DownloadListener {

	private static final String TAG = "HomeScreenTask";

	protected final Conference conference;

	protected BaseHomeScreenTask(Conference conference) {
		this.conference = conference;
	}

	public abstract boolean isHomeScreenAvailable();

	public abstract boolean downloadHomeScreenGrid();

	@Override
	public void run() {
		// Short-circuits, so there is no download without a grid; images are preloaded, on this
		// same thread, only when the download returns true.
		if (isHomeScreenAvailable() && downloadHomeScreenGrid()) {
			new HomeScreenImagePreloadTask(this, conference).run();
		}
	}

	@Override
	public void onDownloadsFinished(int downloaded, int failed) {
		Log.i(TAG, "home screen images cached: " + downloaded + ", failed: " + failed);
	}
}
