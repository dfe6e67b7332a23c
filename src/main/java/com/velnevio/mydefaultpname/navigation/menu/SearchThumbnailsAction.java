/*
 * Opens the presentation list under list code 15 when its drawer row is tapped.
 */
package com.velnevio.mydefaultpname.navigation.menu;

import android.app.Activity;

import com.velnevio.mydefaultpname.navigation.ItemAction;
import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Child action of SearchListItem that lists the presentations that have slides, with thumbnails (code 15).
 */
final class SearchThumbnailsAction implements ItemAction {

    final SearchListItem owner;

    SearchThumbnailsAction(SearchListItem listItem) {
        owner = listItem;
    }

    @Override
    public final void perform(Activity a) {
        // Unlike the sibling actions, the title is a fixed English string rather than a label from
        // owner.config, so it does not follow the event's configured labels.
        Navigator.showPresentations(a, 15, "Presentation Thumbnails", null);
    }

}
