/*
 * Child entry action of ExhibitorHubItem that starts ExhibitorMapActivity through
 * Navigator.openExhibitorHub with no extras, unlike the floor plan action.
 */
package com.velnevio.mydefaultpname.navigation.menu;

import android.app.Activity;

import com.velnevio.mydefaultpname.navigation.ItemAction;
import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Child action of ExhibitorHubItem that opens the exhibitor hub.
 */
final class ExhibitorHubAction implements ItemAction {

    final ExhibitorHubItem owner;

    ExhibitorHubAction(ExhibitorHubItem listItem) {
        owner = listItem;
    }

    @Override
    public final void perform(Activity a) {
        Navigator.openExhibitorHub(a);
    }

}
