/*
 * Action for the poster presenters entry that PresenterListItem builds; when performed it opens
 * the poster presenters screen through Navigator with the given activity.
 */
package com.velnevio.mydefaultpname.navigation.menu;

import android.app.Activity;

import com.velnevio.mydefaultpname.navigation.ItemAction;
import com.velnevio.mydefaultpname.navigation.Navigator;

final class PosterPresenterAction implements ItemAction {

    final PresenterListItem owner;

    PosterPresenterAction(PresenterListItem listItem) {
        owner = listItem;
    }

    @Override
    public final void perform(Activity a) {
        Navigator.openPosterPresenters(a);
    }

}
