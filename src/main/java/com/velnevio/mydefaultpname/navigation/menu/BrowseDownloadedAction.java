/*
 * Action for the downloaded posters entry that BrowseListItem builds; when performed it calls
 * Navigator.showPosters with the value 6 and two null arguments.
 */
package com.velnevio.mydefaultpname.navigation.menu;

import android.app.Activity;

import com.velnevio.mydefaultpname.navigation.ItemAction;
import com.velnevio.mydefaultpname.navigation.Navigator;

final class BrowseDownloadedAction implements ItemAction {

    final BrowseListItem owner;

    BrowseDownloadedAction(BrowseListItem listItem) {
        owner = listItem;
    }

    @Override
    public final void perform(Activity a) {
        Navigator.showPosters(a, 6, null, null);
    }

}
