/*
 * Opens the speaker list when its drawer row is tapped; unlike the list actions it passes no code
 * or label.
 */
package com.velnevio.mydefaultpname.navigation.menu;

import android.app.Activity;

import com.velnevio.mydefaultpname.navigation.ItemAction;
import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Child action of SearchListItem that lists the speakers.
 */
final class SearchSpeakerAction implements ItemAction {

    final SearchListItem owner;

    SearchSpeakerAction(SearchListItem listItem) {
        owner = listItem;
    }

    @Override
    public final void perform(Activity a) {
        // Which speakers are shown, and on which screen, is left wholly to Navigator.openSpeakers.
        Navigator.openSpeakers(a);
    }

}
