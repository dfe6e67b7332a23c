/*
 * Action for the poster search entry that SearchListItem builds; when performed it calls
 * Navigator.showPresentations with the value 2 and two null arguments.
 */
package com.velnevio.mydefaultpname.navigation.menu;

import android.app.Activity;

import com.velnevio.mydefaultpname.navigation.ItemAction;
import com.velnevio.mydefaultpname.navigation.Navigator;

final class SearchTitleAction implements ItemAction {

    final SearchListItem owner;

    SearchTitleAction(SearchListItem listItem) {
        owner = listItem;
    }

    @Override
    public final void perform(Activity a) {
        Navigator.showPresentations(a, 2, null, null);
    }

}
