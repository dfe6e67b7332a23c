package com.velnevio.mydefaultpname.tiles;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.velnevio.mydefaultpname.home.HomeMenuNavigator;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.utils.StringUtils;

/**
 * Listener for handling the click action for the {@link GradientTileCreator}.
 *
 */
final class WebLinkClickListener implements View.OnClickListener{
		
	/**
	 * The factory associated with this click listener.
	 */
	final GradientTileCreator tileCreator;
	
	/**
	 * This is the context from view creation. Navigation uses it instead of the clicked view's
	 * context.
	 */
	final Context context;
	
	/**
	 * Create a new WebLinkClickListener.
	 * @param tileCreator the factory associated with this click listener
	 */
	WebLinkClickListener(final GradientTileCreator tileCreator, final Context context) {
		this.tileCreator = tileCreator;
		this.context = context;
	}

	@Override
	public final void onClick(final View v) {
		// A non-empty web link takes priority. The widget action runs only when there is no link.
		if (StringUtils.isNotEmpty(tileCreator.tile.getWidget().getWebLink())) {
			// Only the value 1 opens the link externally. Any other value opens it inside the app.
			if (tileCreator.tile.getWidget().getExternalLink() == 1) {
				Navigator.openExternalLink(context, tileCreator.tile.getWidget().getWebLink()); 
			} else {
				Navigator.openWebLink(context, tileCreator.tile.getWidget().getWebLink());
			}
		} else {
			// The stored context must be an Activity here, or the cast throws.
			HomeMenuNavigator.navigateTo((Activity) context, tileCreator.tile.getWidget().getAction());
		}
	}
}
