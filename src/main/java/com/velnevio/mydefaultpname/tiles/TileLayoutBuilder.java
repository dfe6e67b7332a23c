/*
 * Builds a tile's view tree as a RelativeLayout sized from the widget's height and span. It holds
 * an optional heading caption with set alignment, color, weight and size, an optional background
 * with touch feedback, and a click listener. When the widget has tile rows, it adds a vertical
 * stack of horizontal rows whose heights are fractions of the tile size and whose subwidgets share
 * width by weight.
 */
package com.velnevio.mydefaultpname.tiles;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow.LayoutParams;
import android.widget.TextView;

import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ui.ColorParser;
import com.velnevio.mydefaultpname.utils.ui.ColorTouchListener;
import com.velnevio.mydefaultpname.utils.ui.ViewUtils;
import com.velnevio.mydefaultpname.views.rounded.CustomRoundedImageView;
import com.velnevio.radiology2014.R;

/**
 * Creates the view with TileRows and Subwidgets.
 * 
 * 
 */
final class TileLayoutBuilder implements TileViewFactory {

	/**
	 * Read by TileClickListener through owner.tile as well as by createView.
	 */
	final SubwidgetTile tile;

	TileLayoutBuilder(SubwidgetTile subwidgetTile) {
		this.tile = subwidgetTile;
	}

	@Override
	public View createView(Context context) {

		RelativeLayout tileLayout = new RelativeLayout(context);

		// The content description is set only for a non-empty accessibility label.
		if (StringUtils.isNotEmpty(tile.getWidget().getAccessibilityLabel())) {
			tileLayout.setContentDescription(tile.getWidget()
					.getAccessibilityLabel());
		}

		// Tile size in pixels, truncated to int; it sets the layout height and scales each row's
		// height below.
		int size = (int) tile.computeTileSize(context, tile.getWidget()
				.getHeight());
		// TableRow params take effect only under a TableRow parent, where span sets how many
		// columns the tile covers.
		LayoutParams tileParams = new LayoutParams(0, size);

		tileParams.span = tile.getSpan();

		tileLayout.setLayoutParams(tileParams);

		if (StringUtils.isNotEmpty(tile.getWidget().getHeading())) {

			TextView captionView = new TextView(tileLayout.getContext());
			// Color.parseColor throws IllegalArgumentException for a color it cannot parse, so the
			// heading color must be a valid color string.
			captionView.setTextColor(Color.parseColor(tile.getWidget()
					.getHeadingColor()));
			RelativeLayout.LayoutParams captionLayParams = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

			// Horizontal alignment defaults to center; only the exact lowercase values left and
			// right change it.
			int gravity = Gravity.CENTER_HORIZONTAL;
			if ("left".equals(tile.getWidget().getHeadingJustification())) {
				gravity = Gravity.LEFT;
			} else if ("right".equals(tile.getWidget()
					.getHeadingJustification())) {
				gravity = Gravity.RIGHT;
			}

			// Top needs no rule because RelativeLayout places children at the top by default; any
			// unrecognized location also stays at the top.
			if ("top".equals(tile.getWidget().getHeadingLocation())) {
				// Do nothing
			} else if ("bottom".equals(tile.getWidget().getHeadingLocation())) {
				captionLayParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			} else if ("center".equals(tile.getWidget().getHeadingLocation())) {
				captionLayParams
						.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
			}

			captionView.setGravity(gravity);

			captionView.setLayoutParams(captionLayParams);
			// This id lets the lookup below find the caption again.
			captionView.setId(R.id.homeScreenCaptionId);

			if (tile.getWidget().isBold()) {
				// In the bold branch the heading is parsed as HTML, so markup in it is rendered;
				// the plain branch shows it literally.
				captionView.setText(Html.fromHtml("<b>"
						+ tile.getWidget().getHeading() + "</b>"));
			} else {
				captionView.setText(tile.getWidget().getHeading());
			}

			// Only the exact value big picks the large dimension; both sizes are pixel values from
			// resources.
			if ("big".equals(tile.getWidget().getFontSize())) {
				captionView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						tileLayout.getContext().getResources()
								.getDimension(R.dimen.nav_icon_text_large));
			} else {
				captionView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						tileLayout.getContext().getResources()
								.getDimension(R.dimen.nav_icon_text));
			}

			tileLayout.addView(captionView);
		}

		// Requiring a heading guarantees the caption exists, so findViewById does not return null
		// here.
		if (StringUtils.isNotEmpty(tile.getWidget().getIconName())
				&& StringUtils.isNotEmpty(tile.getWidget().getHeading())) {
			((RelativeLayout.LayoutParams) tileLayout
					.findViewById(R.id.homeScreenCaptionId).getLayoutParams())
					.addRule(RelativeLayout.ABOVE, R.id.homeScreenCaptionId);
		}

		if (StringUtils.isNotEmpty(tile.getWidget().getBgRGBA())) {
			// The parsed color is re-encoded for the touch listener as eight uppercase hex digits,
			// e.g. 0xFF336699 gives #FF336699.
			int bgColor = ColorParser.parseColor(tile.getWidget()
					.getBgRGBA());
			ViewUtils.setBackground(tileLayout, new ColorDrawable(bgColor));
			tileLayout.setOnTouchListener(new ColorTouchListener(String.format(
					"#%08X", bgColor)));
		}

		// Every tile gets a click listener, with or without a link or rows.
		tileLayout.setOnClickListener(new TileClickListener(this, context));

		// The row collection must be non-null; an empty one leaves only the caption and
		// background.
		boolean hasRows = tile.getWidget().getTileRowCollection().size() > 0;

		if (hasRows) {

			LinearLayout tileRows = new LinearLayout(context);
			tileRows.setOrientation(LinearLayout.VERTICAL);
			tileRows.setWeightSum(1);
			tileRows.setLayoutParams(new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

			for (TileRow row : tile.getWidget().getTileRowCollection()) {

				LinearLayout rowLayout = new LinearLayout(context);
				// With weightSum 1, subwidget weights are fractions of the row width: 0.25 and
				// 0.75 fill it, while weights summing to 0.5 leave half of it empty.
				rowLayout.setWeightSum(1);
				rowLayout.setOrientation(LinearLayout.HORIZONTAL);

				// Row height is a fraction of the tile size, e.g. 262 px with scale 0.5 gives 131.
				// Rows whose scales sum below 1 leave space at the bottom.
				int curHeight = (int) (size * row.getScaleHeight());
				LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, curHeight);

				rowLayout.setLayoutParams(rowParams);

				for (Subwidget subwidget : row.getSubwidgetCollection()) {

					// A subwidget's background colors its whole row, so the last colored subwidget
					// in a row sets the row's background and touch listener.
					if (StringUtils.isNotEmpty(subwidget.getBgRGBA())) {
						int bgColor = ColorParser.parseColor(subwidget.getBgRGBA());
						ViewUtils.setBackground(rowLayout, new ColorDrawable(bgColor));
						rowLayout.setOnTouchListener(new ColorTouchListener(
								String.format("#%08X", bgColor)));
					}

					View v = null;
					// Types 0 and 2 become captions and type 1 an image; any other type leaves v
					// null and adds nothing.
					if (subwidget.getType() == 0) {

						TextView captionView = new TextView(context);
						captionView.setTextColor(Color.parseColor(subwidget
								.getHeadingColor()));
						captionView.setText(subwidget.getHeading());
						LinearLayout.LayoutParams captionLayParams = new LinearLayout.LayoutParams(
								0, LayoutParams.MATCH_PARENT);
						// Zero width with a weight lets the row divide its width by scaleWidth.
						captionLayParams.weight = subwidget.getScaleWidth();

						int gravity = Gravity.CENTER_HORIZONTAL;
						if ("left".equals(subwidget.getHeadingJustification())) {
							gravity = Gravity.LEFT;
						} else if ("right".equals(subwidget
								.getHeadingJustification())) {
							gravity = Gravity.RIGHT;
						}

						// Vertical placement is added to the text gravity here because the caption
						// fills the row height; top and unknown values keep the default top.
						if ("top".equals(subwidget.getHeadingLocation())) {
							// Do nothing
						} else if ("bottom".equals(subwidget
								.getHeadingLocation())) {
							gravity |= Gravity.BOTTOM;
						} else if ("center".equals(subwidget
								.getHeadingLocation())) {
							gravity |= Gravity.CENTER_VERTICAL;
						}

						captionView.setGravity(gravity);

						captionView.setLayoutParams(captionLayParams);
						captionView.setId(R.id.homeScreenCaptionId);

						if (subwidget.isBold()) {
							captionView.setText(Html.fromHtml("<b>"
									+ subwidget.getHeading() + "</b>"));
						} else {
							captionView.setText(subwidget.getHeading());
						}

						if ("big".equals(subwidget.getFontSize())) {
							captionView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
									context
											.getResources()
											.getDimension(
													R.dimen.nav_icon_text_large));
						} else {
							captionView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
									context.getResources().getDimension(
											R.dimen.nav_icon_text));
						}
						v = captionView;

					} else if (subwidget.getType() == 1) {

						CustomRoundedImageView iv = new CustomRoundedImageView(
								context);
						LinearLayout.LayoutParams ivLayParams = new LinearLayout.LayoutParams(
								0, LayoutParams.MATCH_PARENT);
						ivLayParams.weight = subwidget.getScaleWidth();
						iv.setLayoutParams(ivLayParams);
						iv.setAdjustViewBounds(true);
						iv.setCropToPadding(true);
						iv.setScaleType(ScaleType.CENTER_CROP);
						// Caps the image height at the row height so adjustViewBounds cannot grow
						// it past the row.
						iv.setMaxHeight(curHeight);
						// Uses the tile's shared loader and EXACTLY-scaled options, with the URL
						// built as grid base, slash, then image name.
						tile.imageLoader.displayImage(iv, tile.getGrid().getImageBaseUrl() + "/" + subwidget.getImageName(), tile.imageOptions);
						v = iv;

					} else if (subwidget.getType() == 2) {

						TextView captionView = new TextView(context);
						captionView.setTextColor(Color.parseColor(subwidget
								.getHeadingColor()));
						captionView.setText(subwidget.getHeading());
						LinearLayout.LayoutParams captionLayParams = new LinearLayout.LayoutParams(
								0, LayoutParams.MATCH_PARENT);
						captionLayParams.weight = subwidget.getScaleWidth();

						int gravity = Gravity.CENTER_HORIZONTAL;
						if ("left".equals(subwidget.getHeadingJustification())) {
							gravity = Gravity.LEFT;
						} else if ("right".equals(subwidget
								.getHeadingJustification())) {
							gravity = Gravity.RIGHT;
						}

						if ("top".equals(subwidget.getHeadingLocation())) {
							// Do nothing
						} else if ("bottom".equals(subwidget
								.getHeadingLocation())) {
							gravity |= Gravity.BOTTOM;
						} else if ("center".equals(subwidget
								.getHeadingLocation())) {
							gravity |= Gravity.CENTER_VERTICAL;
						}

						captionView.setGravity(gravity);

						captionView.setLayoutParams(captionLayParams);
						captionView.setId(R.id.homeScreenCaptionId);

						if (subwidget.isBold()) {
							captionView.setText(Html.fromHtml("<b>"
									+ subwidget.getHeading() + "</b>"));
						} else {
							captionView.setText(subwidget.getHeading());
						}

						if ("big".equals(subwidget.getFontSize())) {
							captionView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
									context
											.getResources()
											.getDimension(
													R.dimen.nav_icon_text_large));
						} else {
							captionView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
									context.getResources().getDimension(
											R.dimen.nav_icon_text));
						}
						v = captionView;

					}

					if (v != null) {
						rowLayout.addView(v);
					}
				}

				tileRows.addView(rowLayout);

			}
			// Added after the caption and filling the tile, so the rows are drawn over the
			// caption.
			tileLayout.addView(tileRows);

		}
		return tileLayout;
	}

}
