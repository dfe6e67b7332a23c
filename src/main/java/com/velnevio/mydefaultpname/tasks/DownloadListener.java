/*
 * Receives the totals, whose sum is the number of images attempted.
 */
package com.velnevio.mydefaultpname.tasks;

/**
 * Told when an image task has gone through all of its downloads.
 */
public interface DownloadListener {

	void onDownloadsFinished(int downloaded, int failed);
}
