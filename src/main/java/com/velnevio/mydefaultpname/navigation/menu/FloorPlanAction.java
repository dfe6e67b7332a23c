/*
 * Child entry action of ExhibitorHubItem that calls Navigator.openMaps, which opens the same
 * exhibitor map screen but with the show-map extra set to true.
 */
package com.velnevio.mydefaultpname.navigation.menu;

import android.app.Activity;

import com.velnevio.mydefaultpname.navigation.ItemAction;
import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Child action of ExhibitorHubItem that opens the interactive floor plan.
 */
final class FloorPlanAction implements ItemAction {

    final ExhibitorHubItem owner;

    FloorPlanAction(ExhibitorHubItem listItem) {
        owner = listItem;
    }

    @Override
    public final void perform(Activity a) {
        Navigator.openMaps(a);
    }

}
