/*
 * Action for the poster session entry that BrowseListItem builds; when performed it calls
 * Navigator.browse with the fixed value 18 and false.
 */
package com.velnevio.mydefaultpname.navigation.menu;

import android.app.Activity;

import com.velnevio.mydefaultpname.navigation.ItemAction;
import com.velnevio.mydefaultpname.navigation.Navigator;

final class BrowseSessionAction implements ItemAction {

    final BrowseListItem owner;

    BrowseSessionAction(BrowseListItem listItem) {
        owner = listItem;
    }

    @Override
    public final void perform(Activity a) {
        Navigator.browse(a, 18, false);
    }

}
