/*
 * Action for the app users entry that PresenterListItem builds; when performed it opens the app
 * users screen through Navigator with the given activity.
 */
package com.velnevio.mydefaultpname.navigation.menu;

import android.app.Activity;

import com.velnevio.mydefaultpname.navigation.ItemAction;
import com.velnevio.mydefaultpname.navigation.Navigator;

final class AppUserAction implements ItemAction {

    final PresenterListItem owner;

    AppUserAction(PresenterListItem listItem) {
        owner = listItem;
    }

    @Override
    public final void perform(Activity a) {
        Navigator.openAppUsers(a);
    }

}
