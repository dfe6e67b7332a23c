/*
 * Opens the by-day search: when the config of the owning SearchListItem shows sessions it opens
 * the sessions screen, otherwise it calls Navigator.browse with 13 and false.
 */
package com.velnevio.mydefaultpname.navigation.menu;

import android.app.Activity;

import com.velnevio.mydefaultpname.navigation.ItemAction;
import com.velnevio.mydefaultpname.navigation.Navigator;

final class SearchDayAction implements ItemAction {

    final SearchListItem owner;

    SearchDayAction(SearchListItem listItem) {
        owner = listItem;
    }

    @Override
    public final void perform(Activity a) {
        if (owner.config.showSessions()) {
            Navigator.openSessions(a);
        } else {
            Navigator.browse(a, 13, false);
        }
    }

}
