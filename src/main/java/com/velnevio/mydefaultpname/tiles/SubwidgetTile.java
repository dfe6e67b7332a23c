/*
 * Pairs BaseTile with a TileLayoutBuilder and keeps the image loader and EXACTLY-scaled options
 * that the builder reads through this tile when loading subwidget images.
 */
package com.velnevio.mydefaultpname.tiles;

import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.images.DisplayOptionsBuilder;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.images.ImageLoaderFactory;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * Tile that contains subwidgets. Its view is built by TileLayoutBuilder.
 * 
 */
public final class SubwidgetTile extends BaseTile {

	/**
	 * Package-private so TileLayoutBuilder can read the loader and options directly.
	 */
	ImageLoader imageLoader = ImageLoaderFactory.getLoader(0);
	ImageOptions imageOptions = new DisplayOptionsBuilder()
			.scaleType(ImageScaleType.EXACTLY).build();

	/**
	 * Initialized before the constructor body runs, so setContentFactory never receives null.
	 */
	private TileViewFactory factory = new TileLayoutBuilder(this);

	public SubwidgetTile(HomeScreenGrid grid, HomeScreenWidget widget,
			int columns) {
		super(grid, widget, columns);
		setContentFactory(factory);
	}

}
