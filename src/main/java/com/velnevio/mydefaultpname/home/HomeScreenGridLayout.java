package com.velnevio.mydefaultpname.home;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.tiles.FallbackTile;
import com.velnevio.mydefaultpname.tiles.GradientTile;
import com.velnevio.mydefaultpname.tiles.HeroTile;
import com.velnevio.mydefaultpname.tiles.ImageTile;
import com.velnevio.mydefaultpname.tiles.MessageTile;
import com.velnevio.mydefaultpname.tiles.QrCodeTile;
import com.velnevio.mydefaultpname.tiles.SubwidgetTile;
import com.velnevio.mydefaultpname.tiles.TileViewProvider;
import com.velnevio.mydefaultpname.utils.graphics.ColorParser;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ui.ViewUtils;
import com.velnevio.radiology2014.R;

/**
 * Extends ContextWrapper so that the resources of the given context can be reached.
 */
public final class HomeScreenGridLayout extends ContextWrapper {

    /**
     * HomeScreenGrid object that is currently in use.
     */
    private HomeScreenGrid grid = null;
    
    public HomeScreenGridLayout(Context context, HomeScreenGrid homeScreenGrid) {  
		super(context);
		grid = homeScreenGrid;
	}
    
   /**
    * ApplyBackground sets the background for the homescreen.
    * Sets either an RGBA color or a background bmp file for the background
    * @param fullView The view that gets the background bmp or the default white background.
    * @param brickwall The view that gets the RGBA color.
    */
    public final void applyBackground(View fullView, View brickwall) {
    	if (grid.hasCanvasBackground()) {
	        Drawable d = getResources().getDrawable(R.drawable.background_bmp);
	        ViewUtils.setBackground(fullView, d);
    	} else if (StringUtils.isNotEmpty(grid.getBgRGBA())) {
    		double[] rgba = ColorParser.parseRgba(grid.getBgRGBA());
    		int alpha = (int) (rgba[3] * 255);
    		int r = (int) rgba[0];
    		int g = (int) rgba[1];
    		int b = (int) rgba[2];
    		ViewUtils.setBackground(brickwall, new ColorDrawable(Color.argb(alpha, r, g, b)));
    	} else {
            Drawable d = new ColorDrawable(getResources().getColor(R.color.white));
            ViewUtils.setBackground(fullView, d);	
	    }
    }

    /**
     * Sets the margins of the table, then goes through the list of widgets and adds them to the view
     * @param tl The TableLayout to add the widgets to
     * @param conference The conference passed on to the QR code tiles
     */
    public final void layoutTiles(TableLayout tl, Conference conference) {

        int columns;
        // The 6-column layout needs all three conditions: the grid enables phone portrait mode,
        // the orientation is portrait, and the device is not flagged large. Otherwise 12
        // columns are used.
        if (grid.isPhonePortModeOn() 
            && (Configuration.ORIENTATION_PORTRAIT == getResources().getConfiguration().orientation) 
            && !getResources().getBoolean(R.bool.islarge)) {
            columns = 6;
        } else {
            columns = 12;
        }

        // Each tile and the table get half the cell spacing on every side, so neighbouring margins
        // add up to the full spacing. For example, if dpToPx gives 15, each margin is 7 and the
        // gap between tiles is 14.
        final int margin = DeviceUtils.dpToPx(
            grid.getCellSpacing()) / 2;
        FrameLayout.LayoutParams tableParams = 
            (FrameLayout.LayoutParams) tl.getLayoutParams();
        tableParams.setMargins(margin, margin, margin, margin);

        TableRow tableRow = new TableRow(tl.getContext());

        TableLayout.LayoutParams params = 
            new TableLayout.LayoutParams(
                TableLayout.LayoutParams.MATCH_PARENT, 
                TableLayout.LayoutParams.WRAP_CONTENT);

        tableRow.setLayoutParams(
            new TableLayout.LayoutParams(
                TableLayout.LayoutParams.MATCH_PARENT, 
                TableLayout.LayoutParams.WRAP_CONTENT));

        // Reset column counter
        int currentColumnCount = 0;
        
        /*
         * Loop through widgets, creating a view for them
         * If a widget does not fit within the current table row
         * a new row is started for it
         */
        for (HomeScreenWidget w : grid.getWidgetsCollection()) {
            // Load this many columns for widget.
            int widgetWidth = WidgetWidthCalculator.calculateWidth(w, columns);
            
            // Will this new widget go across columns?
            if (
                (columns <= currentColumnCount || currentColumnCount + widgetWidth > columns)
                ) {
                // Add the current table row to the table layout, so that we begin a new row in the UI
                tl.addView(tableRow);
                currentColumnCount = 0;
                // Start a new table row in the same table layout.
                tableRow = new TableRow(tl.getContext());

                tableRow.setLayoutParams(params);
            }
            
           TileViewProvider t;
           
           // The type must be non-null, because switching on a null String throws
           // NullPointerException. Unknown types fall back to FallbackTile.
           switch (w.getType()) {
           
	           case "iconView":
	        	 t = new GradientTile(grid, w, columns);
	        	 break;
           
	           case "imageView":
		       	 t = new ImageTile(grid, w, columns);
		       	 break;
		       	 
           	   case "messageView":
		       	 t = new MessageTile(grid, w, columns);
		       	 break;
		       	 
           	   case "qrView":
		       	 t = new QrCodeTile(grid, w, conference, columns);
		       	 break;
		       	 
	           case "grabBag":
	           	 t = new HeroTile(grid, w, columns);
	           	 break;
	           	
	           case "customView":
	           	 t = new SubwidgetTile(grid, w, columns);
	        	 break;
	        	 
	           default:
	      		 t = new FallbackTile(grid, w, columns);       
	           }
			   
			View view = t.createView(tl.getContext());
			// The cast requires createView to have set TableRow.LayoutParams on the view.
			TableRow.LayoutParams tileParams = 
			    (TableRow.LayoutParams) 
			        view.getLayoutParams();
			tileParams.setMargins(margin, margin, margin, margin);
			
			// Check to make sure the widget has a positive height 
			// so that it will display on the page
			if (w.getHeight() > 0) {
				tableRow.addView(view);
			}
            
            // Increment internal column count
            currentColumnCount += widgetWidth;
        }
        // The last, possibly partial row is added here. With no widgets at all, an empty row is
        // still added.
        tl.addView(tableRow);
    }
}
