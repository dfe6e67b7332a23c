/*
 * QR code home tile: it holds the Conference whose account supplies the QR code data, plus the
 * image loader and EXACTLY-scaled options for the background image. QrCodeTileBehavior reads all
 * of these, and construction installs it as the content factory.
 */
package com.velnevio.mydefaultpname.tiles;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.images.DisplayOptionsBuilder;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.images.ImageLoaderFactory;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public final class QrCodeTile extends BaseTile {
	ImageLoader imageLoader = ImageLoaderFactory.getImageLoader(0);
	ImageOptions imageOptions = new DisplayOptionsBuilder().imageScaleType(ImageScaleType.EXACTLY).build();
	
	private TileViewFactory behavior = new QrCodeTileBehavior(this);
	
	/**
	 * Set after the behavior is created; the behavior reads it only when createView runs.
	 */
	Conference conference;
	
	public QrCodeTile(HomeScreenGrid grid, HomeScreenWidget widget,
			Conference c, int columns) {
		super(grid, widget, columns);
		this.conference = c;
		setContentFactory(behavior);
	}
}
