/*
 * Tap handler for image tiles: a non-empty web link opens in the external browser when the
 * widget's external-link flag is 1 and in an in-app web view otherwise; with no link, it navigates
 * to the widget's action.
 */
package com.velnevio.mydefaultpname.tiles;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.velnevio.mydefaultpname.home.HomeMenuNavigator;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.utils.StringUtils;

final class TileLinkClickListener implements View.OnClickListener {
	
	final Context context;
	final ImageTileCreator creator;
	
	TileLinkClickListener(final ImageTileCreator creator, Context c) {
		this.creator = creator;
		this.context = c;
	}
	
	@Override
	public final void onClick(final View v) {
		if(StringUtils.isNotEmpty(creator.tile.getWidget().getWebLink())) {
			if(creator.tile.getWidget().getExternalLink() == 1) {
				Navigator.openInBrowser(v.getContext(), creator.tile.getWidget().getWebLink());
			} else {
				Navigator.openInWebView(v.getContext(), creator.tile.getWidget().getWebLink());
			}
		} else {
			// The stored context must be an Activity, or this cast throws.
			HomeMenuNavigator.navigateTo((Activity) context, creator.tile.getWidget().getAction());
		}
	}
}
