/*
 * Action for the who's who entry that PresenterListItem builds; when performed it opens the who's
 * who screen through Navigator with the given activity.
 */
package com.velnevio.mydefaultpname.navigation.menu;

import android.app.Activity;

import com.velnevio.mydefaultpname.navigation.ItemAction;
import com.velnevio.mydefaultpname.navigation.Navigator;

final class WhosWhoAction implements ItemAction {

    final PresenterListItem owner;

    WhosWhoAction(PresenterListItem listItem) {
        owner = listItem;
    }

    @Override
    public final void perform(Activity a) {
        Navigator.openWhosWho(a);
    }

}
