/*
 * Routes a tile tap from the widget's settings. A non-empty web link opens externally when
 * externalLink is 1 or UrlUtils reports it opens externally, and otherwise opens inside the app.
 * With no web link, the widget's action goes to HomeMenuNavigator.
 */
package com.velnevio.mydefaultpname.tiles;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.velnevio.mydefaultpname.home.HomeMenuNavigator;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.UrlUtils;

/**
 * Single method on click listener for TileLayout click events.
 */
final class TileClickListener implements View.OnClickListener {
    final TileLayoutBuilder owner;
    final Context context;

    TileClickListener(TileLayoutBuilder owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    /**
     * Widget values are read at click time through owner.tile, so the widget's current state is
     * used.
     */
    @Override    public void onClick(View v) {
        if (StringUtils.isNotEmpty(owner.tile.getWidget().getWebLink())) {
            if (owner.tile.getWidget().getExternalLink() == 1
                    || UrlUtils.opensExternally(owner.tile.getWidget().getWebLink())) {
                Navigator.openExternal(context,
                        owner.tile.getWidget().getWebLink());
            } else {
                Navigator.openInternal(context,
                        owner.tile.getWidget()
                                .getWebLink());
            }
        } else { // Goes somewhere else via the HomeMenuNavigator
            // The context must be an Activity, or this cast throws ClassCastException.
            HomeMenuNavigator.navigateTo((Activity) context, owner.tile
                    .getWidget().getAction());
        }
    }
}
