/*
 * Builds the gradient tile's view from the GradientTile's widget. The root is a RelativeLayout
 * table-row cell and holds an optional background image, an optional bottom_gradient view pinned
 * to the bottom, an optional icon that can sit left, right or across the cell, and an optional
 * heading placed relative to that icon. Sizes come from the tile's helpers, and images load
 * through the tile's image loader and display options from the grid's image base URL. The icon and
 * caption find each other through the homeScreenIconId and homeScreenCaptionId ids. Clicks go to
 * WebLinkClickListener, which opens the widget's web link or, when there is none, navigates to the
 * widget's action.
 */
package com.velnevio.mydefaultpname.tiles;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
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
 * The creator for a tile with a gradient.
 *
 */
final class GradientTileCreator implements TileViewFactory{
	
	/**
	 * The tile this tile creator is using.
	 */
	final GradientTile tile;
	
	/**
	 * Create a new GradientTileCreator.
	 * @param tile the tile that is using this creator
	 */
	GradientTileCreator(final GradientTile tile) {
		this.tile = tile;
	}

	/**
	 * Create the view this tile creator makes.
	 * @param context the current context
	 * @return a gradient tile
	 */
	@Override
	public final View createView(final Context context) {		
		RelativeLayout rl = new RelativeLayout(context);
		
		if (StringUtils.isNotEmpty(tile.getWidget().getAccessibilityLabel())) {
			rl.setContentDescription(tile.getWidget().getAccessibilityLabel());
		}
		
		// The cell height starts from the tile's size computation for the widget's height,
		// truncated to whole pixels.
		int blockSize = (int) tile.computeTileSize(context, tile.getWidget().getHeight());
		
		// A full-width widget (width 12) on a device whose islarge flag is false, held in
		// portrait, gets a cell twice as tall, e.g. 150 becomes 300; on large devices or in
		// landscape the computed size is kept.
		if (tile.getWidget().getWidth() == 12 && !context.getResources().getBoolean(R.bool.islarge) &&
				context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
			blockSize = blockSize * 2;
		}
		
		
	    // A width of 0 with a span lets the TableRow share the row width across the spanned
	    // columns.
	    TableRow.LayoutParams tableRowParams = new TableRow.LayoutParams(0,blockSize);
	    tableRowParams.span = tile.getSpan();
	    rl.setLayoutParams(tableRowParams);
	    int maxWidth = tile.computeTileWidth(context);

	    
	    
	    // The background image fills the cell, is center-cropped and is rounded with the widget's
	    // border radius; it is added first, so it sits beneath every later child.
	    if(StringUtils.isNotEmpty(tile.getWidget().getBgImage())){
			CustomRoundedImageView roundBgImage = new CustomRoundedImageView(rl.getContext());
			roundBgImage.setCornerRadius(tile.getWidget().getBorderRadius());
			
			// A border is drawn only when a colour is given and the width is above zero.
			if(StringUtils.isNotEmpty(tile.getWidget().getBorderColor()) && tile.getWidget().getBorderWidth() > 0){
				roundBgImage.setBorderWidth(tile.getWidget().getBorderWidth());
				roundBgImage.setBorderColor(ColorParser.parseColor(tile.getWidget().getBorderColor()));
			}
	    	RelativeLayout.LayoutParams linlp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
	    	roundBgImage.setLayoutParams(linlp);
	    	roundBgImage.setMaxWidth(maxWidth);
	    	roundBgImage.setAdjustViewBounds(true);
	    	roundBgImage.setCropToPadding(true);
	    	roundBgImage.setScaleType(ScaleType.CENTER_CROP);

	    	tile.imageLoader.displayImage(roundBgImage, tile.getGrid().getImageBaseUrl() + "/" + tile.getWidget().getBgImage(), tile.displayOptions);
	    	rl.addView(roundBgImage);
	    }
	    
	    // When the widget turns it on, a full-width view showing the bottom_gradient drawable is
	    // pinned to the bottom; it draws over the background image and under the icon and caption,
	    // which are added later.
	    if(tile.getWidget().isBgImageGradOn()){
	    	ImageView gradient = new ImageView(rl.getContext());
	    	RelativeLayout.LayoutParams linlp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
	    	linlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
	    	gradient.setLayoutParams(linlp);
	    	gradient.setBackgroundResource(R.drawable.bottom_gradient);
	    	rl.addView(gradient);
	    }
	    
	    // Declared outside the block so the caption code can add BELOW or ABOVE rules to the
	    // icon's params; it stays null when there is no icon name.
	    CustomRoundedImageView roundedIcon = null;
	    if(StringUtils.isNotEmpty(tile.getWidget().getIconName())){
	    	roundedIcon = new CustomRoundedImageView(rl.getContext());
	    	roundedIcon.setCornerRadius(tile.getWidget().getBorderRadius());
			
			if(StringUtils.isNotEmpty(tile.getWidget().getBorderColor()) && tile.getWidget().getBorderWidth() > 0){
				roundedIcon.setBorderWidth(tile.getWidget().getBorderWidth());
				roundedIcon.setBorderColor(ColorParser.parseColor(tile.getWidget().getBorderColor()));
			}
	    	RelativeLayout.LayoutParams linlp;
	    	// With left or right justification the icon is only as wide as its content and is
	    	// pinned to that edge; any other value lets it fill the cell.
	    	if("left".equals(tile.getWidget().getIconJustification())){
		    	linlp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT);
		    	linlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
	    	}else if("right".equals(tile.getWidget().getIconJustification())){
		    	linlp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT);
		    	linlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
	    	}else{
		    	linlp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
	    	}
	    	linlp.setMargins(10, 10, 10, 10);
	    	roundedIcon.setLayoutParams(linlp);
	    	roundedIcon.setMaxWidth(maxWidth);
	    
	    	roundedIcon.setAdjustViewBounds(true);
	    	roundedIcon.setCropToPadding(true);
	    	tile.imageLoader.displayImage(roundedIcon, tile.getGrid().getImageBaseUrl() + "/" + tile.getWidget().getIconName(), tile.displayOptions);
	    	// This id lets the caption place itself beside the icon with RIGHT_OF or LEFT_OF.
	    	roundedIcon.setId(R.id.homeScreenIconId);
	    	rl.addView(roundedIcon);
	    }
	    


    	if(StringUtils.isNotEmpty(tile.getWidget().getHeading())){
    		TextView caption = new TextView(rl.getContext());
    		// Color.parseColor throws on a colour string it cannot parse, and that stops the whole
    		// view from being built.
    		caption.setTextColor(Color.parseColor(tile.getWidget().getHeadingColor()));
        	RelativeLayout.LayoutParams linlp;
        	linlp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        	linlp.setMargins(5, 5, 5, 15);
        	
        	int justification = Gravity.CENTER_HORIZONTAL;
        	
        	if ("left".equals(tile.getWidget().getHeadingJustification())) {
        		justification = Gravity.LEFT;
        	} else if ("right".equals(tile.getWidget().getHeadingJustification())) {
        		justification = Gravity.RIGHT;
        	}

        	// Top adds no rule, bottom pins the caption to the parent's bottom and center centres
        	// it vertically; any other value behaves like top.
        	if ("top".equals(tile.getWidget().getHeadingLocation())){
        		// do nothing
        	} else if ("bottom".equals(tile.getWidget().getHeadingLocation())){
        		linlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        	} else if ("center".equals(tile.getWidget().getHeadingLocation())){
        		linlp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        	}
        	
	    	// With a left or right icon the caption gets new wrap-width params placed beside the
	    	// icon, instead of the params built above.
	    	if("left".equals(tile.getWidget().getIconJustification())){
	    		linlp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT);
	    		linlp.addRule(RelativeLayout.RIGHT_OF, R.id.homeScreenIconId);
	    	}else if("right".equals(tile.getWidget().getIconJustification())){
	    		linlp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT);
	    		linlp.addRule(RelativeLayout.LEFT_OF, R.id.homeScreenIconId);
	    	}

        	
        	caption.setGravity(justification);
        	// When there is an icon, it moves below a top caption or above a bottom caption;
        	// center adds no rule.
        	if(roundedIcon!=null){
        		RelativeLayout.LayoutParams lpTemp = (RelativeLayout.LayoutParams) roundedIcon.getLayoutParams();
        		if("top".equals(tile.getWidget().getHeadingLocation())){
        			lpTemp.addRule(RelativeLayout.BELOW, R.id.homeScreenCaptionId);
        		}else if("bottom".equals(tile.getWidget().getHeadingLocation())){
        			lpTemp.addRule(RelativeLayout.ABOVE, R.id.homeScreenCaptionId);
        		}else if("center".equals(tile.getWidget().getHeadingLocation())){
        			// center is default
        		}
        	}
	    	// The params are applied only after both possible replacements, so whichever linlp is
	    	// current at this point is the one used.
	    	caption.setLayoutParams(linlp);
    		caption.setId(R.id.homeScreenCaptionId);
    		
    		if(tile.getWidget().isBold()){
    			// A bold heading is wrapped in b tags for Html.fromHtml, so any markup in the
    			// heading text is interpreted as well.
    			caption.setText(Html.fromHtml("<b>" + tile.getWidget().getHeading() + "</b>"));
    		}else{
    			caption.setText(tile.getWidget().getHeading());
    		}
    		
        	// Only the exact value big selects the larger navigation text dimension, which is read
        	// in pixels.
        	if("big".equals(tile.getWidget().getFontSize())){
        		caption.setTextSize(TypedValue.COMPLEX_UNIT_PX, rl.getContext().getResources().getDimension(R.dimen.nav_icon_text_large));
        	}else{
        		caption.setTextSize(TypedValue.COMPLEX_UNIT_PX, rl.getContext().getResources().getDimension(R.dimen.nav_icon_text));
        	}
	    	rl.addView(caption);
    	}
	    
		// This branch runs only when an icon name is set, so roundedIcon was created above and is
		// not null here.
		if(StringUtils.isNotEmpty(tile.getWidget().getIconName()) && StringUtils.isNotEmpty(tile.getWidget().getHeading())){
			RelativeLayout.LayoutParams lpTemp = (RelativeLayout.LayoutParams) roundedIcon.getLayoutParams();
		    lpTemp.addRule(RelativeLayout.ABOVE, R.id.homeScreenCaptionId);
		}
		
		// The parsed background colour paints the root and also goes to ColorTouchListener as
		// eight uppercase hex digits, e.g. 0x80FF0000 becomes #80FF0000.
		if(StringUtils.isNotEmpty(tile.getWidget().getBgRGBA())){
			final int rgba = ColorParser.parseColor(tile.getWidget().getBgRGBA());
			ViewUtils.setBackground(rl, new ColorDrawable(rgba));
			rl.setOnTouchListener(new ColorTouchListener(String.format("#%08X", rgba)));
		}
	    
	    // The listener keeps the context used to build the view and casts it to an Activity for
	    // action navigation, so that context must be an Activity whenever the widget has no web
	    // link.
	    rl.setOnClickListener(new WebLinkClickListener(this, context));
	    
	    return rl;
	}
}
