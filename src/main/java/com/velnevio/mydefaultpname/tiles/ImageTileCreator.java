/*
 * Builds the image tile's view from the ImageTile's widget: a RelativeLayout table-row cell that
 * holds an optional rounded image and an optional heading, with the image placed above the
 * heading. A tile that spans every column fills the row's height, and narrower tiles get the
 * computed block size. The image's fit mode is either handed to the rounded view or mapped to a
 * scale type, and the image loads through the tile's loader from the grid's image base URL. Clicks
 * go to TileLinkClickListener, which is given this creator and the context.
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
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.velnevio.mydefaultpname.home.ScaleTypeMapper;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ui.ColorParser;
import com.velnevio.mydefaultpname.utils.ui.ColorTouchListener;
import com.velnevio.mydefaultpname.utils.ui.ViewUtils;
import com.velnevio.mydefaultpname.views.rounded.CustomRoundedImageView;
import com.velnevio.radiology2014.R;

/**
 * Generates views for the {@link ImageTile}.
 *
 */
final class ImageTileCreator implements TileViewFactory {

	/**
	 * Create a view containing the image tile layout.
	 * @param context the current context
	 * @return the image tile view
	 */
	@Override
	public final View createView(final Context context){
		RelativeLayout rl = new RelativeLayout(context);
		if(StringUtils.isNotEmpty(tile.getWidget().getAccessibilityLabel())){
			rl.setContentDescription(tile.getWidget().getAccessibilityLabel());
		}
		
		
		// The tile's size computation for the widget's height gives blockSize, truncated to whole
		// pixels.
		int blockSize = (int) tile.computeTileSize(context, tile.getWidget().getHeight());
		
	    TableRow.LayoutParams tileParams;
	    int colSpan = tile.getSpan();
	    // A tile spanning all columns, e.g. span 4 in a 4-column grid, fills the row's height;
	    // only narrower tiles use the fixed blockSize.
	    if(colSpan == tile.getColumns()){
	    	tileParams = new TableRow.LayoutParams(0, LayoutParams.FILL_PARENT);
	    }else{
	    	tileParams = new TableRow.LayoutParams(0, blockSize);
	    }
	    tileParams.span = colSpan;
	    rl.setLayoutParams(tileParams);
	    // The tile's computed width caps the image's width below.
	    int maxWidth = tile.computeTileWidth(context);
	    
	    if(StringUtils.isNotEmpty(tile.getWidget().getImageName())){
			CustomRoundedImageView roundedImg = new CustomRoundedImageView(rl.getContext());
			roundedImg.setCornerRadius(tile.getWidget().getBorderRadius());
			
			// A border is drawn only when a colour is given and the width is above zero.
			if(StringUtils.isNotEmpty(tile.getWidget().getBorderColor()) && tile.getWidget().getBorderWidth() > 0){
				roundedImg.setBorderWidth(tile.getWidget().getBorderWidth());
				roundedImg.setBorderColor(ColorParser.parseColor(tile.getWidget().getBorderColor()));
			}

			
	    	// The image fills the cell before any caption rule is added.
	    	RelativeLayout.LayoutParams linlp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
	    			LayoutParams.FILL_PARENT);
	    	roundedImg.setLayoutParams(linlp);
	    	roundedImg.setMaxWidth(maxWidth);
	    	roundedImg.setCropToPadding(true);
	    	roundedImg.setAdjustViewBounds(true);
	    	
	    	// Fit modes FIT_WIDTH and FIT_HEIGHT are handed to the view, the others map to a scale type
	    	if (tile.getWidget().getFitMode() == CustomRoundedImageView.FIT_HEIGHT || tile.getWidget().getFitMode() == CustomRoundedImageView.FIT_WIDTH) {
	    		roundedImg.setFitMode(tile.getWidget().getFitMode());
	    	} else {
		    	roundedImg.setScaleType(ScaleTypeMapper.toScaleType(tile.getWidget().getFitMode()));
	    	}

	    	// The image name is joined to the grid's base URL with a slash, and the loader fills
	    	// the view with the tile's display options.
	    	tile.imageLoader.displayImage(roundedImg,
	    			tile.getGrid().getImageBaseUrl() + "/" + tile.getWidget().getImageName(), tile.displayOptions);

	    	// The caption code below places the image above the caption through this id.
	    	roundedImg.setId(R.id.homeScreenIconId);
	    	rl.addView(roundedImg);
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
        	
        	// Top, center, and bottom
        	if ("top".equals(tile.getWidget().getHeadingLocation())){
        		// do nothing
        	} else if ("bottom".equals(tile.getWidget().getHeadingLocation())){
        		// Bottom pins the caption to the parent's bottom and center centres it vertically;
        		// top or any other value leaves it at the top.
        		linlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        	} else if ("center".equals(tile.getWidget().getHeadingLocation())){
        		linlp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        	}
        	
        	caption.setGravity(justification);
	    	caption.setLayoutParams(linlp);
    		caption.setId(R.id.homeScreenCaptionId);
    		
    		// A bold heading is wrapped in b tags for Html.fromHtml, so any markup in the heading
    		// text is interpreted as well.
    		if(tile.getWidget().isBold()){
    			caption.setText(Html.fromHtml("<b>" + tile.getWidget().getHeading() + "</b>"));
    		}else{
    			caption.setText(tile.getWidget().getHeading());
    		}
    		
    	    // The sizes here come from the standard text dimensions, not the navigation ones used
    	    // by the other creators: big picks the small size and any other value picks the
    	    // extra-small one.
    	    if ("big".equals(tile.getWidget().getFontSize())) {
    	    	caption.setTextSize(TypedValue.COMPLEX_UNIT_PX, rl.getContext().getResources().getDimension(R.dimen.standard_text_small));
    	    } else {
    	    	caption.setTextSize(TypedValue.COMPLEX_UNIT_PX, rl.getContext().getResources().getDimension(R.dimen.standard_text_xsmall));
    	    }
	    	rl.addView(caption);
    	}

	    // When there are both an image and a heading, the image is looked up again by its id and
	    // given an ABOVE rule, so it stays above the caption.
	    if(StringUtils.isNotEmpty(tile.getWidget().getImageName()) && StringUtils.isNotEmpty(tile.getWidget().getHeading())){
	    	//if we have a heading and an image
			View image = rl.findViewById(R.id.homeScreenIconId);
			RelativeLayout.LayoutParams lpTemp = (RelativeLayout.LayoutParams) image.getLayoutParams();
			lpTemp.addRule(RelativeLayout.ABOVE, R.id.homeScreenCaptionId);
	    }
		
		// The parsed background colour paints the root and also goes to ColorTouchListener as
		// eight uppercase hex digits, e.g. 0x80FF0000 becomes #80FF0000.
		if(StringUtils.isNotEmpty(tile.getWidget().getBgRGBA())){
			final int rgba = ColorParser.parseColor(tile.getWidget().getBgRGBA());
			ViewUtils.setBackground(rl, new ColorDrawable(rgba));
			rl.setOnTouchListener(new ColorTouchListener(String.format("#%08X", rgba)));
		}
	    
	    // The click listener gets this creator and the context that built the view.
	    rl.setOnClickListener(new TileLinkClickListener(this, context));
		
	    return rl;
	}
	
	final ImageTile tile;
	
	ImageTileCreator(final ImageTile tile){
		this.tile = tile;
	}
}
