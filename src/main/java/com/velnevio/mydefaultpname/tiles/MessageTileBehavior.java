/*
 * Builds the view for a message tile: a RelativeLayout sized for the tile's row span, with an
 * optional header at the top, an optional footer at the bottom and a vertical message list between
 * them. The list is created empty and filled later by a posted MessageRowsLoader. Header, footer
 * and background styling all come from the tile's HomeScreenWidget, and tapping the footer opens
 * the messages screen.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ui.ColorParser;
import com.velnevio.mydefaultpname.utils.ui.ColorTouchListener;
import com.velnevio.mydefaultpname.utils.ui.ViewUtils;
import com.velnevio.radiology2014.R;

final class MessageTileBehavior implements TileViewFactory {

	final MessageTile tile;
	
	MessageTileBehavior(MessageTile t) {
		this.tile = t;
	}
	
	@Override
	public final View createView(final Context context) {
		RelativeLayout mainLayout = new RelativeLayout(context);
		if(StringUtils.isNotEmpty(tile.getWidget().getAccessibilityLabel())) {
			mainLayout.setContentDescription(tile.getWidget().getAccessibilityLabel());
		}

		int computedTileHeight = (int) tile.computeTileSize(context, tile.getWidget().getHeight());
		int computedTileSpan = tile.getSpan();
		
		// Width 0 leaves the width to the table row; span is how many grid columns the tile
		// covers, and the height is the widget height converted by computeTileSize.
		TableRow.LayoutParams mainLayoutParams = 
			new TableRow.LayoutParams(0, computedTileHeight);
		mainLayoutParams.span = computedTileSpan;
		
		mainLayout.setLayoutParams(mainLayoutParams);
		
		//begin header
		if(StringUtils.isNotEmpty(tile.getWidget().getHeading())) {
			TextView headerTv = new TextView(mainLayout.getContext());
			headerTv.setTextColor(Color.parseColor(tile.getWidget().getHeadingColor()));
			RelativeLayout.LayoutParams headerParams = 
				new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
												LayoutParams.WRAP_CONTENT);
			headerParams.setMargins(5, 5, 5, 15);

			// Justification "left" or "right" maps to that gravity; any other value, null
			// included, centers the header.
			headerTv.setGravity("left".equals(tile.getWidget().getHeadingJustification())  ? 
								  Gravity.LEFT :
								"right".equals(tile.getWidget().getHeadingJustification()) ? 
								  Gravity.RIGHT : 
								  Gravity.CENTER_HORIZONTAL);
			headerTv.setLayoutParams(headerParams);
			headerTv.setId(R.id.homeScreenMessageHeaderId);
			// A bold heading is wrapped in a bold HTML tag and parsed as HTML, so any markup in
			// the heading text is parsed too; a plain heading is set as literal text.
			if(tile.getWidget().isHeadingIsBold()) {
				headerTv.setText(Html.fromHtml("<b>" + tile.getWidget().getHeading() + "</b>"));
			} else {
				headerTv.setText(tile.getWidget().getHeading());
			}
			if("big".equals(tile.getWidget().getHeadingFontSize())) {
				headerTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, 
						 mainLayout.getContext().getResources().getDimension(R.dimen.standard_text_xlarge));
			} else {
				headerTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, 
						 mainLayout.getContext().getResources().getDimension(R.dimen.standard_text_large));
			}
			mainLayout.addView(headerTv);						
		}		
		//end header
		
		//begin footer
		if(StringUtils.isNotEmpty(tile.getWidget().getFooter())) {
			TextView footerTv = new TextView(mainLayout.getContext());
			footerTv.setTextColor(Color.parseColor(tile.getWidget().getFooterColor()));
			RelativeLayout.LayoutParams footerParams = 
				new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 80);
			footerParams.setMargins(5, 5, 5, 5);
			footerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			footerTv.setGravity(Gravity.CENTER);
			footerTv.setLayoutParams(footerParams);
			footerTv.setId(R.id.homeScreenMessageFooterId);
			if(tile.getWidget().isFooterIsBold()) {
				footerTv.setText(Html.fromHtml("<b>" + tile.getWidget().getFooter() + "</b>"));
			} else {
				footerTv.setText(tile.getWidget().getFooter());
			}
			
			if(StringUtils.isNotEmpty(tile.getWidget().getFooterBgColor())) {
				int ourFooterBGColor = Color.parseColor(tile.getWidget().getFooterBgColor());
				ViewUtils.setBackground(footerTv, new ColorDrawable(ourFooterBGColor));
				// The touch listener receives the same background color as #AARRGGBB text; for
				// example, opaque red 0xFFFF0000 becomes "#FFFF0000".
				footerTv.setOnTouchListener(new ColorTouchListener(
					String.format("#%08X", ourFooterBGColor)));
			}
			
			footerTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, 
				 mainLayout.getContext().getResources().getDimension(R.dimen.standard_text_large));
			footerTv.setOnClickListener(new MessageFooterClickListener(this, mainLayout));
			mainLayout.addView(footerTv);
		}
		//end footer
		
		boolean hasHeader = StringUtils.isNotEmpty(tile.getWidget().getHeading());
		boolean hasFooter = StringUtils.isNotEmpty(tile.getWidget().getFooter());
		RelativeLayout.LayoutParams msgLayoutParams = 
			new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		if(hasHeader) {
			msgLayoutParams.addRule(RelativeLayout.BELOW, R.id.homeScreenMessageHeaderId);
		}
		if(hasFooter) {
			msgLayoutParams.addRule(RelativeLayout.ABOVE, R.id.homeScreenMessageFooterId);
		}
		msgLayoutParams.setMargins(15, 5, 15, 5);
		LinearLayout msgLayout = new LinearLayout(mainLayout.getContext());
		// Bottom gravity stacks the rows at the bottom of the list area when they do not fill it.
		msgLayout.setGravity(Gravity.BOTTOM);
		msgLayout.setOrientation(LinearLayout.VERTICAL);
		msgLayout.setLayoutParams(msgLayoutParams);
		// rows are added once the layout has a height to fill
		msgLayout.post(new MessageRowsLoader(this.tile, msgLayout));
		mainLayout.addView(msgLayout);
		
		// The background color comes from an RGBA string via ColorParser and is passed to the
		// touch listener in the same #AARRGGBB form as the footer's.
		if(StringUtils.isNotEmpty(tile.getWidget().getBgRGBA())) {
			int bgcolor = ColorParser.parseRgba(tile.getWidget().getBgRGBA());
			ViewUtils.setBackground(mainLayout, new ColorDrawable(bgcolor));
			mainLayout.setOnTouchListener(new ColorTouchListener(
				String.format("#%08X", bgcolor)));
		}
		return mainLayout;
	}
}
