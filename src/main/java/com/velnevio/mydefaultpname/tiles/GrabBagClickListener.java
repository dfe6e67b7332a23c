package com.velnevio.mydefaultpname.tiles;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.velnevio.mydefaultpname.grabbag.GrabBagActivity;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;

/**
 * Listener that handles the click action for the {@link GrabBagTileCreator}.
 *
 */
final class GrabBagClickListener implements View.OnClickListener{
	
	/**
	 * The creator is kept so the widget is read from its tile at click time.
	 */
	final GrabBagTileCreator factory;
	
	GrabBagClickListener(GrabBagTileCreator factory) {
		this.factory = factory;
	}

	/**
	 * The click that is executed when clicking on a grab bag tile.
	 * @param v the clicked tile view
	 */
	@Override
	public final void onClick(View v) {		
		  // The tile was built with the context given to createView, so this is that same context.
		  Context context = v.getContext();
		  HomeScreenWidget w = factory.tile.getWidget();

			Intent navIntent = new Intent(context, GrabBagActivity.class);
			// The id travels as a String, so the receiving side must read it with getStringExtra.
			navIntent.putExtra("grabBagWidgetIdExtra", w.getId() + "");
			context.startActivity(navIntent);

	}

}
