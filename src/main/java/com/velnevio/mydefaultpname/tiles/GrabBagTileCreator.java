/*
 * Builds the grab-bag tile's view tree from the HeroTile's widget. The root is a RelativeLayout
 * sized as a table-row cell and holds an optional background image, an optional icon, an optional
 * heading and a right-aligned strip of up to three hero images. The tile's size helpers give the
 * cell height and maximum width, and the tile's image loader fetches each image from the grid's
 * image base URL. The heading is positioned against the hero strip by view id. Clicking the
 * finished layout goes to GrabBagClickListener, which keeps this creator and reads the widget
 * through its tile at click time to open GrabBagActivity.
 */
package com.velnevio.mydefaultpname.tiles;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ui.ColorParser;
import com.velnevio.mydefaultpname.utils.ui.ColorTouchListener;
import com.velnevio.mydefaultpname.utils.ui.ViewUtils;
import com.velnevio.mydefaultpname.views.rounded.CustomRoundedImageView;
import com.velnevio.radiology2014.R;

/**
 * The {@link TileViewFactory} implementation for a {@link HeroTile}.
 *
 */
final class GrabBagTileCreator implements TileViewFactory {

	/**
	 * Create a view that is an {@link HeroTile} view.
	 * @param context the current context
	 * @return an instance of the tile view
	 */
	@Override
	public final View createView(final Context context) {
		// The root is a RelativeLayout so children can be pinned to parent edges and to each other
		// by id, which the heading and hero strip rely on below.
		RelativeLayout rl = new RelativeLayout(context);
		
		if (StringUtils.isNotEmpty(tile.getWidget().getAccessibilityLabel())) {
			rl.setContentDescription(tile.getWidget().getAccessibilityLabel());
		}

		// The tile's size computation for the widget's height gives the cell height, truncated to
		// whole pixels; the same value later sets the hero strip's height and the size of each
		// hero image view.
		int blockSize = (int) tile.computeTileSize(context, tile.getWidget().getHeight());

		// On a portrait phone the cell is twice as tall, so a computed 150 becomes 300; the hero
		// strip uses the doubled value too, and in this layout only the first hero image is shown.
		if (HeroTile.isPortraitPhone(context)) {
			blockSize = blockSize * 2;
		}
		
	    // A width of 0 with a span lets the TableRow share the row's width over the spanned
	    // columns, while the height is fixed to blockSize.
	    TableRow.LayoutParams tileParams = new TableRow.LayoutParams(0, blockSize);
	    tileParams.span = tile.getSpan();
	    rl.setLayoutParams(tileParams);
	    
	    int maxWidth = tile.computeTileWidth(context);    

	    // The background image fills the whole cell and is center-cropped, so an image of any
	    // aspect ratio covers it; it is added first, so later children draw over it.
	    if(StringUtils.isNotEmpty(tile.getWidget().getBgImage())){
			CustomRoundedImageView roundBgImage = new CustomRoundedImageView(rl.getContext());
			
			
			// A border is drawn only when a colour string is given and the width is above zero; a
			// width of 0 or an empty colour leaves the image unbordered.
			if(StringUtils.isNotEmpty(tile.getWidget().getBorderColor()) && tile.getWidget().getBorderWidth() > 0){
				roundBgImage.setBorderWidth(tile.getWidget().getBorderWidth());
				roundBgImage.setBorderColor(ColorParser.parseColor(tile.getWidget().getBorderColor()));
			}
    		
	    	RelativeLayout.LayoutParams linlp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
	    			LayoutParams.FILL_PARENT);
	    	roundBgImage.setLayoutParams(linlp);
	    	roundBgImage.setMaxWidth(maxWidth);
	    	roundBgImage.setAdjustViewBounds(true);
	    	roundBgImage.setCropToPadding(true);
	    	roundBgImage.setScaleType(ScaleType.CENTER_CROP);

	    	// The image path is joined to the grid's base URL with a slash, so a base ending in
	    	// /img and the name bg.png give /img/bg.png; the loader fills the view with the tile's
	    	// shared image options.
	    	tile.imageLoader.displayImage(roundBgImage,
	    			tile.getGrid().getImageBaseUrl() + "/" + tile.getWidget().getBgImage(), tile.imageOptions);
	    	rl.addView(roundBgImage);
	    }
	    

	    if(StringUtils.isNotEmpty(tile.getWidget().getIconName())){
	    	CustomRoundedImageView roundedIcon = new CustomRoundedImageView(rl.getContext());
	    	roundedIcon.setCornerRadius(tile.getWidget().getBorderRadius());
			if(StringUtils.isNotEmpty(tile.getWidget().getBorderColor()) && tile.getWidget().getBorderWidth() > 0){
				roundedIcon.setBorderWidth(tile.getWidget().getBorderWidth());
				roundedIcon.setBorderColor(ColorParser.parseColor(tile.getWidget().getBorderColor()));
			}
	    	RelativeLayout.LayoutParams linlp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
	    			LayoutParams.FILL_PARENT);
	    	// 10 margins on each one
	    	linlp.setMargins(10, 10, 10, 10);
	    	roundedIcon.setLayoutParams(linlp);
	    	roundedIcon.setMaxWidth(maxWidth);
	    
	    	roundedIcon.setAdjustViewBounds(true);
	    	roundedIcon.setCropToPadding(true);
	    	
	    	tile.imageLoader.displayImage(roundedIcon,
	    			tile.getGrid().getImageBaseUrl() + "/" + tile.getWidget().getIconName(), tile.imageOptions);
	    	roundedIcon.setId(R.id.homeScreenCaptionId);
	    	rl.addView(roundedIcon);
	    }

	    //Create a horizontal linear layout that is right aligned
	    LinearLayout heroIconHolder = new LinearLayout(context);
		// The hero strip is as wide as its images and as tall as the cell, and it is pinned to the
		// right edge; its id lets the heading be placed to its left.
		RelativeLayout.LayoutParams layoutRight = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, blockSize);
		layoutRight.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

		
		heroIconHolder.setLayoutParams(layoutRight);
		heroIconHolder.setOrientation(LinearLayout.HORIZONTAL);
		heroIconHolder.setId(R.id.heroIconHolderId);
		// The tile builds each hero image view at blockSize, and the views are added left to right
		// in the order 1, 2, 3, skipping empty names.
		if (StringUtils.isNotEmpty(tile.getWidget().getHeroImage1())){
	    	heroIconHolder.addView(tile.createHeroImageView(context, tile.getWidget().getHeroImage1(), blockSize));
	    }
		
		// If not phone portrait, we can also show the second and third hero image
	    if (!HeroTile.isPortraitPhone(context)) {
	    	if (StringUtils.isNotEmpty(tile.getWidget().getHeroImage2())){
	    		heroIconHolder.addView(tile.createHeroImageView(context, tile.getWidget().getHeroImage2(), blockSize));
	    	}
	    	
		    if(StringUtils.isNotEmpty(tile.getWidget().getHeroImage3())) {
		    	heroIconHolder.addView(tile.createHeroImageView(context, tile.getWidget().getHeroImage3(), blockSize));
		    }
	    }
	    

    	// The heading is built only when its text is non-empty; its colour goes through
    	// Color.parseColor, which throws on a string it cannot parse, and that stops the whole
    	// view from being built.
    	if(StringUtils.isNotEmpty(tile.getWidget().getHeading())){
    		TextView caption = new TextView(rl.getContext());
    		caption.setTextColor(Color.parseColor(tile.getWidget().getHeadingColor()));
        	RelativeLayout.LayoutParams linlp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
        			LayoutParams.WRAP_CONTENT);
        	linlp.setMargins(5, 5, 5, 15);
        	
        	// Alignment is centred unless the value is exactly the lower-case string left or
        	// right.
        	int justification = Gravity.CENTER_HORIZONTAL;
        	
        	if ("left".equals(tile.getWidget().getHeadingJustification())) {
        		justification = Gravity.LEFT;
        	} else if ("right".equals(tile.getWidget().getHeadingJustification())) {
        		justification = Gravity.RIGHT;
        	}
        	
        	// Top, center, and bottom
        	if ("top".equals(tile.getWidget().getHeadingLocation())){
        		// do nothing
        	} else if ("bottom".equals(tile.getWidget().getHeadingLocation())){
        		// A location of top adds no rule, which leaves the caption at the parent's top;
        		// any value other than top, bottom or center ends up there as well.
        		linlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        	} else if ("center".equals(tile.getWidget().getHeadingLocation())){
        		linlp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        	}
        	
        	caption.setGravity(justification);
	    	caption.setLayoutParams(linlp);
    		caption.setId(R.id.homeScreenCaptionId);
    		
    		if(tile.getWidget().isBold()){
    			// A bold heading is wrapped in b tags and passed through Html.fromHtml, so any
    			// markup or entities in the heading text are interpreted as well.
    			caption.setText(Html.fromHtml("<b>" + tile.getWidget().getHeading() + "</b>"));
    		}else{
    			caption.setText(tile.getWidget().getHeading());
    		}
    		
    	    // Only the exact value big selects the larger navigation text dimension; the dimension
    	    // is read in pixels, hence COMPLEX_UNIT_PX.
    	    if ("big".equals(tile.getWidget().getFontSize())) {
    	    	caption.setTextSize(TypedValue.COMPLEX_UNIT_PX, rl.getContext().getResources().getDimension(R.dimen.nav_icon_text_large));
    	    } else {
    	    	caption.setTextSize(TypedValue.COMPLEX_UNIT_PX, rl.getContext().getResources().getDimension(R.dimen.nav_icon_text));
    	    }

    		// Check to make sure we don't cover up the hero images with this text
    		if (tile.hasHeroImage()) {
    			// When the tile reports a hero image, the caption's right edge stops at the hero
    			// strip so the text does not run over it; the rule names the strip by id, so it
    			// holds even though the strip is added after the caption.
    			RelativeLayout.LayoutParams lpTemp = (RelativeLayout.LayoutParams) caption.getLayoutParams();
    			lpTemp.addRule(RelativeLayout.LEFT_OF, heroIconHolder.getId());
    		}
	    	rl.addView(caption);
    	}

	    // The strip is added even when it holds no images, because the caption's LEFT_OF rule may
	    // point at its id.
	    rl.addView(heroIconHolder);

	    if(StringUtils.isNotEmpty(tile.getWidget().getIconName()) && StringUtils.isNotEmpty(tile.getWidget().getHeading())){
	    	//if we have a heading and an icon
			View caption = rl.findViewById(R.id.homeScreenCaptionId);
			RelativeLayout.LayoutParams lpTemp = (RelativeLayout.LayoutParams) caption.getLayoutParams();
			lpTemp.addRule(RelativeLayout.ABOVE, R.id.homeScreenCaptionId);
	    }
	 
		// When a background colour is set, the root is painted with it, and the same value goes to
		// ColorTouchListener as eight uppercase hex digits, e.g. a parsed 0x80FF0000 becomes
		// #80FF0000.
		if(StringUtils.isNotEmpty(tile.getWidget().getBgRGBA())){
			final int rgba = ColorParser.parseColor(tile.getWidget().getBgRGBA());
			ViewUtils.setBackground(rl, new ColorDrawable(rgba));
			rl.setOnTouchListener(new ColorTouchListener(String.format("#%08X", rgba)));
		}
	    
	    // The listener gets this creator rather than the widget, so it reads the widget through
	    // the tile when the click happens.
	    rl.setOnClickListener(new GrabBagClickListener(this));
	    	    
	    return rl;
	}
	
	/**
	 * The tile this creator builds views for.
	 */
	final HeroTile tile;
	
	/**
	 * Create a new GrabBagTileCreator.
	 * @param tile the tile this creator builds views for
	 */
	GrabBagTileCreator(final HeroTile tile){
		this.tile = tile;
	}
}
