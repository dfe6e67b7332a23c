package com.velnevio.mydefaultpname.home;

/**
 * Calculates the width of a widget on the homescreen based on the number of columns chosen
 */
public final class WidgetWidthCalculator {

    /**
     * Out of 12 or 6 columns, each widget will occupy some number of columns
     * @param widget The widget that you want to know the width for.
     * @param numberOfColumns The number of columns that the grid has. (12 OR 6 (in portrait))
     * @return the number of columns the widget occupies
     */
	public static int calculateWidth(HomeScreenWidget widget, int numberOfColumns) {
	    // For example, in a 6-column grid a width of 5 becomes 6 and a width of 3 stays 3. At 12
	    // columns the width is returned unchanged.
	    int width = widget.getWidth();
        
        // Outside the 12 column layout, wide widgets (4 columns or more)
        // take up the full 6 columns.
        switch (numberOfColumns) {
            case 12: break;
            // Any column count other than 12 takes this branch. Because width is an int, the test
            // matches 4 and above.
            default: { if (width >= 3.96) { width = 6; }
                        }
        }
		return width;
	}
}
