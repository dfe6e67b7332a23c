package com.velnevio.mydefaultpname.tiles;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.velnevio.mydefaultpname.home.HomeMenuNavigator;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.utils.StringUtils;

final class TileLinkClickListener implements View.OnClickListener {
	
	final Context context;
	final ImageTileCreator tile;
	
	TileLinkClickListener(final ImageTileCreator itc, Context c) {
		this.tile = itc;
		this.context = c;
	}
	
	@Override
	public final void onClick(final View v) {
		// A non-empty web link takes precedence over the widget action. An external-link flag of
		// exactly 1 opens the system browser; any other value opens an in-app web view.
		if(StringUtils.isNotEmpty(tile.tile.getWidget().getWebLink())) {
			if(tile.tile.getWidget().getExternalLink() == 1) {
				Navigator.openInBrowser(v.getContext(), tile.tile.getWidget().getWebLink());
			} else {
				Navigator.openInWebView(v.getContext(), tile.tile.getWidget().getWebLink());
			}
		} else {
			// The context given at construction must be an Activity, or this cast throws
			// ClassCastException.
			HomeMenuNavigator.navigateTo((Activity) context, tile.tile.getWidget().getAction());
		}
	}
}
