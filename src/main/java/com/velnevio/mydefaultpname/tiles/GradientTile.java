package com.velnevio.mydefaultpname.tiles;

import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.images.DisplayOptionsBuilder;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.images.ImageLoaderFactory;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * Renderer for the gradient home screen tiles.
 *
 */
public final class GradientTile extends BaseTile{

	/**
	 * The image loader that will handle loading and caching images.
	 */
	ImageLoader imageLoader = ImageLoaderFactory.getImageLoader(0);
	
	/**
	 * The display options for the images.
	 */
	ImageOptions displayOptions = new DisplayOptionsBuilder().imageScaleType(ImageScaleType.EXACTLY).build();
	
	/**
	 * Factory that creates the appropriate view for this tile.
	 */
	private TileViewFactory tileCreator;
	
	/**
	 * Create a new GradientTile.
	 * @param grid the home screen grid
	 * @param widget the widget to render
	 * @param columns the width (in columns) of the tile to render
	 */
	public GradientTile(final HomeScreenGrid grid, final HomeScreenWidget widget, final int columns) {
		// Field initializers run after super() returns, so the loader and display options exist
		// before the creator below is made.
		super(grid, widget, columns);
		// The creator holds this tile and reads the widget, loader and options from it each time
		// it builds a view.
		tileCreator = new GradientTileCreator(this);
		setContentFactory(tileCreator);
	}

}
