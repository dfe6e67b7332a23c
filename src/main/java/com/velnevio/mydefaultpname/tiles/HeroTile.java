/*
 * Sets up a BaseTile whose view comes from a GrabBagTileCreator given this tile. It also provides
 * hero image helpers: a square rounded image view loaded from the grid's image base URL, a
 * portrait phone test, and a check for any of the widget's three hero image names.
 */
package com.velnevio.mydefaultpname.tiles;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;

import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.images.DisplayOptionsBuilder;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.images.ImageLoaderFactory;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.views.rounded.CustomRoundedImageView;
import com.velnevio.radiology2014.R;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * Tile with up to three hero images.
 * 
 * 
 */
public final class HeroTile extends BaseTile {

	/**
	 * Loader and options are shared by every image view this tile creates; the options decode with
	 * power-of-two subsampling.
	 */
	ImageLoader imageLoader = ImageLoaderFactory.getLoader(0);
	ImageOptions imageOptions = new DisplayOptionsBuilder()
			.scaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).build();

	/**
	 * Field initializers run before the constructor body, so factory is already built when
	 * setContentFactory receives it.
	 */
	private TileViewFactory factory = new GrabBagTileCreator(this);

	public HeroTile(HomeScreenGrid grid, HomeScreenWidget heroWidget,
			int columns) {
		super(grid, heroWidget, columns);
		setContentFactory(factory);
	}

	// Square rounded image view of the given size, loaded from the grid's image base URL.
	View createHeroImageView(Context context, String imageName, int size) {
		CustomRoundedImageView view = new CustomRoundedImageView(context);
		view.setLayoutParams(new RelativeLayout.LayoutParams(size, size));
		view.setMaxWidth(size);
		view.setAdjustViewBounds(true);
		view.setCropToPadding(true);
		view.setScaleType(ScaleType.CENTER_CROP);
		// The URL joins base and name with a slash, e.g. base img and name hero1.png give
		// img/hero1.png.
		imageLoader.displayImage(view, getGrid().getImageBaseUrl() + "/" + imageName, imageOptions);
		return view;
	}

	// True on a non-large device held in portrait.
	static boolean isPortraitPhone(Context context) {
		return !context.getResources().getBoolean(R.bool.islarge)
				&& context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
	}

	boolean hasHeroImage() {
		// True if at least one of the three names is non-empty.
		return StringUtils.isNotEmpty(getWidget().getHeroImage1())
				|| StringUtils.isNotEmpty(getWidget().getHeroImage2())
				|| StringUtils.isNotEmpty(getWidget().getHeroImage3());
	}
}
