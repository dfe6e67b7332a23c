/*
 * Opens the presentation list under list code 8 when its drawer row is tapped, titled with the
 * search-by-track label from the owner's config.
 */
package com.velnevio.mydefaultpname.navigation.menu;

import android.app.Activity;

import com.velnevio.mydefaultpname.navigation.ItemAction;
import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Child action of SearchListItem that lists presentations by track (code 8).
 */
final class SearchTrackAction implements ItemAction {

    final SearchListItem owner;

    SearchTrackAction(SearchListItem listItem) {
        owner = listItem;
    }

    @Override
    public final void perform(Activity a) {
        // The label is read at tap time from owner.config, and the last argument is null as in the
        // other list actions.
        Navigator.showPresentations(a, 8, owner.config.getLabelSearchByTrack(), null);
    }

}
