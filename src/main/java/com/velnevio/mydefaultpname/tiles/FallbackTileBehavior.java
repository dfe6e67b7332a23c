package com.velnevio.mydefaultpname.tiles;

import android.content.Context;
import android.view.View;

import com.velnevio.mydefaultpname.reporting.ReportingException;
import com.crashlytics.android.Crashlytics;

final class FallbackTileBehavior implements TileViewFactory {

	final FallbackTile tile;
	
	FallbackTileBehavior(FallbackTile t) {
		this.tile = t;
	}
	
	@Override
	public final View createView(final Context context) {
		// Reports the widget type as a non-fatal exception, then returns a blank view so the grid
		// can still be built (with the row params the grid layout sets margins on).
		Crashlytics.logException(new ReportingException(
				"Home Screen View Behavior does not exist: " + 
				tile.getWidget().getType()));
		View blank = new View(context);
		blank.setLayoutParams(new android.widget.TableRow.LayoutParams(0, 0));
		return blank;
	}

}
