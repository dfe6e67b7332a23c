/*
 * Holds a widget, its grid and the home screen's column count, and turns them into pixel sizes
 * from the device's panel width for the current orientation. Views come from the factory that a
 * subclass must install with setContentFactory before createView is called.
 */
package com.velnevio.mydefaultpname.tiles;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.home.WidgetWidthCalculator;
import com.velnevio.mydefaultpname.utils.DeviceUtils;

/**
 * Common superclass for Tiles on the home screen. Provides basic information
 * about the tile. Subclasses are responsible for defining the content view for
 * the tile with a {@link TileViewFactory} instance.
 * 
 * 
 */
public class BaseTile implements TileViewProvider {

	/**
	 * Null until setContentFactory runs; createView dereferences it.
	 */
	private TileViewFactory contentFactory = null;

	private HomeScreenWidget widget = null;
	private HomeScreenGrid grid = null;
	// number of columns on the entire home screen.
	private int columns;

	public BaseTile(HomeScreenGrid grid, HomeScreenWidget widget, int columns) {
		super();
		this.columns = columns;
		this.widget = widget;
		this.grid = grid;
	}

	protected final void setContentFactory(TileViewFactory contentFactory) {
		this.contentFactory = contentFactory;
	}

	protected final HomeScreenWidget getWidget() {
		return widget;
	}

	protected final HomeScreenGrid getGrid() {
		return grid;
	}

	@Override
	public final View createView(Context context) {
		return contentFactory.createView(context);
	}

	protected final float computeTileSize(Context context, float tileHeight) {
		// A zero height gives zero without applying the margin.
		if (tileHeight == 0) {
			return 0;
		}
		float tileSize = tileHeight;
		// Halved whenever the computed span differs from the widget's width.
		if (getSpan() != widget.getWidth()) {
			tileSize /= 2;
		}
		float panelWidth = (isLandscape(context) ? DeviceUtils.getLandscapeWidth() : DeviceUtils.getPortraitWidth());
		float colWidth = panelWidth / columns;
		float computedWidth = colWidth * tileSize;
		if (isLandscape(context)) {
			computedWidth = (int) (computedWidth * 0.60);
		}

		float margin = DeviceUtils.dpToPx(grid.getCellSpacing());
		// Example: height 2 with a differing span gives 1; a portrait width of 1080 px over 4
		// columns gives 270; minus 8 px of spacing leaves 262. In landscape the width is first
		// scaled by 0.60 and truncated.
		return computedWidth - margin;
	}

	public final int getSpan() {
		return WidgetWidthCalculator.calculateWidth(widget, columns);
	}

	protected final int computeTileWidth(Context context) {
		float panelWidth = (isLandscape(context) ? DeviceUtils.getLandscapeWidth() : DeviceUtils.getPortraitWidth());
		// Panel width times span over columns, e.g. 1080 px with span 2 and 4 columns gives 540.
		return (int) (panelWidth * ((float) getSpan() / (float) columns));
	}

	protected static boolean isLandscape(Context context) {
		int orientation = context.getResources().getConfiguration().orientation;
		// Only landscape counts; portrait and any other orientation value return false.
		switch (orientation) {
		case Configuration.ORIENTATION_LANDSCAPE:
			return true;
		case Configuration.ORIENTATION_PORTRAIT:
			return false;
		default:
			return false;
		}
	}

	protected final int getColumns() {
		return columns;
	}

}
