package com.velnevio.mydefaultpname.tiles;

import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.images.DisplayOptionsBuilder;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.images.ImageLoaderFactory;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * Tile for rendering an image on the home screen.
 *
 */
public final class ImageTile extends BaseTile{

	/**
	 * Loads and caches images asynchronously.
	 */
	ImageLoader imageLoader = ImageLoaderFactory.getImageLoader(0);
	
	/**
	 * How we display our images within the tile.
	 */
	ImageOptions displayOptions = new DisplayOptionsBuilder().imageScaleType(ImageScaleType.EXACTLY).build();

	/**
	 * Create a new ImageTile.
	 * @param grid the grid that holds this tile
	 * @param widget the widget to display within the tile
	 * @param columns the number of columns in the parent grid
	 */
	public ImageTile(final HomeScreenGrid grid, final HomeScreenWidget widget, final int columns) {
		// Field initializers run after super() returns, so the loader and display options are set
		// before the creator is made.
		super(grid, widget, columns);
		// The creator reads the loader and options from this tile each time it builds a view.
		this.tileCreator = new ImageTileCreator(this);
		setContentFactory(tileCreator);
	}
	
	/**
	 * Factory that can create image tile views.
	 */
	private TileViewFactory tileCreator;

}
