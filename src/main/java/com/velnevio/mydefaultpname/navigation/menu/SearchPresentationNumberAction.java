/*
 * Opens the presentation list under list code 6 when its drawer row is tapped, titled with the
 * browse-by-number label from the owner's config.
 */
package com.velnevio.mydefaultpname.navigation.menu;

import android.app.Activity;

import com.velnevio.mydefaultpname.navigation.ItemAction;
import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Child action of SearchListItem that lists presentations by number (code 6).
 */
final class SearchPresentationNumberAction implements ItemAction {

    final SearchListItem owner;

    SearchPresentationNumberAction(SearchListItem listItem) {
        owner = listItem;
    }

    @Override
    public final void perform(Activity a) {
        // The label is read from owner.config on every tap rather than stored here, and the last
        // argument is passed as null.
        Navigator.showPresentations(a, 6, owner.config.getLabelBrowseByPresentationNumber(), null);
    }

}
