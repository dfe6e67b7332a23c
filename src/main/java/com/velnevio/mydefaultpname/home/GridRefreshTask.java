/*
 * Clears the brick wall's rows and both backgrounds, then calls BrickWallActivity.loadGrid to
 * rebuild the layout from the stored grid.
 */
package com.velnevio.mydefaultpname.home;

/**
 * Lays the brick wall out again from the stored grid (run on the UI thread).
 */
final class GridRefreshTask implements Runnable {

	private final BrickWallActivity activity;

	GridRefreshTask(BrickWallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// loadGrid adds rows and a background, so the old ones go first.
		activity.brickwall.removeAllViews();
		// Both backgrounds are reset because loadGrid sets them again, possibly from a grid that
		// now has none.
		activity.brickwall.setBackground(null);
		activity.fullView.setBackground(null);
		activity.loadGrid();
	}
}
