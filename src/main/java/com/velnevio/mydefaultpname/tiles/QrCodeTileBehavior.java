/*
 * Builds the view for a QR code tile: a RelativeLayout sized for its row span, showing at its top
 * left a QR code made with ZXing from the account's QR code blob, drawn as a square as tall as the
 * tile. On large screens or in landscape, a background image and a heading are placed to the right
 * of the code. Tapping the tile opens the QR code screen through QrCodeTileClickListener.
 */
package com.velnevio.mydefaultpname.tiles;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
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
import com.velnevio.radiology2014.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

final class QrCodeTileBehavior implements TileViewFactory {
	final QrCodeTile tile;
	
	QrCodeTileBehavior(final QrCodeTile qct) {
		this.tile = qct;
	}
	
	@Override
	public final View createView(final Context context) {

		RelativeLayout mainLayout = new RelativeLayout(context);
		
		if(StringUtils.isNotEmpty(tile.getWidget().getAccessibilityLabel())) {
			mainLayout.setContentDescription(tile.getWidget().getAccessibilityLabel());
		}

		int computedTileHeight = (int) tile.computeTileSize(context, tile.getWidget().getHeight());
		int computedTileSpan = tile.getSpan();

		// double the tile's initial row height if it's not on a large device and in portrait mode
		boolean twiceSize = (!context.getResources().getBoolean(R.bool.islarge)
				&& context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT );
		// Example: a computed height of 150 px becomes 300 px on a non-large screen in portrait,
		// and the QR code below is encoded at that doubled size.
		if (twiceSize) {
			computedTileHeight = computedTileHeight * 2;
		}
		
		TableRow.LayoutParams mainLayoutParams = new TableRow.LayoutParams(0, computedTileHeight);
		mainLayoutParams.span = computedTileSpan;
		mainLayout.setLayoutParams(mainLayoutParams);
		
		if(StringUtils.isNotEmpty(tile.getWidget().getBgRGBA())) {
			int bgcolor = ColorParser.parseRgba(tile.getWidget().getBgRGBA());
			ViewUtils.setBackground(mainLayout, new ColorDrawable(bgcolor));
			mainLayout.setOnTouchListener(new ColorTouchListener(
				String.format("#%08X", bgcolor)));
		}
		
		mainLayout.setOnClickListener(new QrCodeTileClickListener(this));
		
		QRCodeWriter qrWriter = new QRCodeWriter();
		try {
			// Encodes a URL with the account's QR code blob as its query value and asks for a
			// square matrix whose side equals the tile height; if encoding throws WriterException,
			// no QR image is added and the rest of the tile is still built.
			BitMatrix qrMatrix = qrWriter.encode(
					String.format("http://www.conference-app.example/app/appusers/appusersDisplay.asp?appuser=%s", tile.conference.getAccount().getAccountQrCodeBlob()),
					BarcodeFormat.QR_CODE, computedTileHeight, computedTileHeight);

			// The bitmap takes the matrix's own dimensions and gets one pixel per cell: set cells
			// are black, clear cells white.
			int matrixWidth = qrMatrix.getWidth();
			int matrixHeight = qrMatrix.getHeight();

			Bitmap qrBitmap = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.RGB_565);
			for (int x = 0; x < matrixWidth; x++) {
				for (int y = 0; y < matrixHeight; y++) {
					qrBitmap.setPixel(x, y, qrMatrix.get(x, y) ? Color.BLACK : Color.WHITE);
				}
			}

			ImageView qrIv = new ImageView(mainLayout.getContext());
			// This id anchors the background image and the heading, which both use RIGHT_OF it.
			qrIv.setId(R.id.qrImageId);
			qrIv.setImageBitmap(qrBitmap);
			mainLayout.addView(qrIv);

		}
		catch (WriterException e1) {
		}
		
		// The background image and heading appear only on large screens or in landscape; in
		// portrait on smaller screens, where the tile height is doubled, only the QR code shows.
		if (context.getResources().getBoolean(R.bool.islarge) || 
			QrCodeTile.isLandscape(context))
		{
			if(StringUtils.isNotEmpty(tile.getWidget().getBgImage())) {
				
				ImageView backgroundImageView = new ImageView(mainLayout.getContext());
				// Max width is the tile width; center crop fills the area right of the QR code,
				// and the image loads with the tile's EXACTLY-scaled options.
				backgroundImageView.setMaxWidth(tile.computeTileWidth(mainLayout.getContext()));
				RelativeLayout.LayoutParams backgroundLayoutParams = 
					new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				backgroundLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.qrImageId);
				backgroundImageView.setLayoutParams(backgroundLayoutParams);
				backgroundImageView.setAdjustViewBounds(true);
				backgroundImageView.setScaleType(ScaleType.CENTER_CROP);
				tile.imageLoader.displayImage(backgroundImageView, tile.getGrid().getImageBaseUrl() + "/" + tile.getWidget().getBgImage(), tile.imageOptions);
				mainLayout.addView(backgroundImageView);
			}
			
			if(StringUtils.isNotEmpty(tile.getWidget().getHeading())) {
				TextView headingView = new TextView(mainLayout.getContext());
				RelativeLayout.LayoutParams headingParams = 
					new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				headingParams.addRule(RelativeLayout.RIGHT_OF, R.id.qrImageId);
				// Heading location: "bottom" pins the heading to the bottom with bottom gravity,
				// "center" centers it vertically, and "top" or any other value leaves it at the
				// top.
				if("top".equals(tile.getWidget().getHeadingLocation())) {
					// top is the default placement
				} else if("bottom".equals(tile.getWidget().getHeadingLocation())) {
					headingParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					headingView.setGravity(Gravity.BOTTOM);
				} else if("center".equals(tile.getWidget().getHeadingLocation())) {
					headingParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
				}
				headingParams.setMargins(15, 15, 15, 15);
				headingView.setLayoutParams(headingParams);
				
				// Uses the widget's isBold and getFontSize; "big" selects the larger nav icon text
				// dimension, and any other value the normal one.
				if(tile.getWidget().isBold()) {
					headingView.setText(Html.fromHtml("<b>" + tile.getWidget().getHeading() + "</b>"));
				} else {
					headingView.setText(tile.getWidget().getHeading());
				}
				
				if("big".equals(tile.getWidget().getFontSize())) {
					headingView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 
							 mainLayout.getContext().getResources().getDimension(R.dimen.nav_icon_text_large));
				} else {
					headingView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 
							 mainLayout.getContext().getResources().getDimension(R.dimen.nav_icon_text));
				}
	
				headingView.setTextColor(Color.parseColor(tile.getWidget().getHeadingColor()));
				mainLayout.addView(headingView);								
			}			
		}

		return mainLayout;
	}

}
