/*
 * Action for the poster track entry that BrowseListItem builds; when performed it calls
 * Navigator.browse with the fixed value 11 and false.
 */
package com.velnevio.mydefaultpname.navigation.menu;

import android.app.Activity;

import com.velnevio.mydefaultpname.navigation.ItemAction;
import com.velnevio.mydefaultpname.navigation.Navigator;

final class BrowseTrackAction implements ItemAction {

    final  BrowseListItem owner;

    BrowseTrackAction(BrowseListItem listItem) {
        owner = listItem;
    }

    @Override
    public final void perform(Activity a) {
        Navigator.browse(a, 11, false);
    }

}
