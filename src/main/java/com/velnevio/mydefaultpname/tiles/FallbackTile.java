/*
 * Tile whose content factory, FallbackTileBehavior, reports the widget type to Crashlytics and
 * returns a blank zero-size view.
 */
package com.velnevio.mydefaultpname.tiles;

import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;

public final class FallbackTile extends BaseTile {
	private TileViewFactory behavior = new FallbackTileBehavior(this);
	
	public FallbackTile(HomeScreenGrid grid, HomeScreenWidget widget, int columns) {
		super(grid, widget, columns);
		setContentFactory(behavior);
	}
}
