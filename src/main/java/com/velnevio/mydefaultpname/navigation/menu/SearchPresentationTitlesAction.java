/*
 * Opens the presentation list under list code 2 when its drawer row is tapped, titled with the
 * presentation-titles label from the owner's config.
 */
package com.velnevio.mydefaultpname.navigation.menu;

import android.app.Activity;

import com.velnevio.mydefaultpname.navigation.ItemAction;
import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Child action of SearchListItem that lists presentations by title (code 2).
 */
final class SearchPresentationTitlesAction implements ItemAction {

    final SearchListItem owner;

    SearchPresentationTitlesAction(SearchListItem listItem) {
        owner = listItem;
    }

    @Override
    public final void perform(Activity a) {
        // Same call as the other list actions: only the code and the label differ, and the last
        // argument is again null.
        Navigator.showPresentations(a, 2, owner.config.getLabelPresentationTitles(), null);
    }

}
