/*
 * Runnable that, when run, scrolls the activity's scrollView to x = position[0] and y =
 * position[1]. The array is kept by reference, not copied, and must hold two entries.
 */
package com.velnevio.mydefaultpname.home;

/**
 * Scrolls the brick wall back to a saved position.
 */
final class ScrollRestoreTask implements Runnable {

	private final BrickWallActivity activity;
	private final int[] position;

	ScrollRestoreTask(BrickWallActivity activity, int[] position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void run() {
		activity.scrollView.scrollTo(position[0], position[1]);
	}
}
