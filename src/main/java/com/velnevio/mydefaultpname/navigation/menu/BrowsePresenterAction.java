/*
 * Action for the poster presenter entry that BrowseListItem builds; when performed it calls
 * Navigator.showPosters with the value 4 and two null arguments.
 */
package com.velnevio.mydefaultpname.navigation.menu;

import android.app.Activity;

import com.velnevio.mydefaultpname.navigation.ItemAction;
import com.velnevio.mydefaultpname.navigation.Navigator;

final class BrowsePresenterAction implements ItemAction {

    final BrowseListItem owner;

    BrowsePresenterAction(BrowseListItem listItem) {
        owner = listItem;
    }

    @Override
    public final void perform(Activity a) {
        Navigator.showPosters(a, 4, null, null);
    }

}
