/*
 * Goes back to the event's home screen: perform asks ActivityNavigator for the home intent and
 * starts it.
 */
package com.velnevio.mydefaultpname.navigation.menu;

import android.app.Activity;
import android.content.Intent;

import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.navigation.ItemAction;

/**
 * Holds no state, so every ShortcutItem shares one instance that goes back to the event's home
 * screen.
 */
final class ShortcutAction implements ItemAction {

    @Override
    public final void perform(Activity a) {
        Intent home = ActivityNavigator.getHomeIntent(a);
        // With CLEAR_TOP, when the home activity is already in the task, the activities above it
        // are finished instead of a second home screen being stacked.
        home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        a.startActivity(home);
    }

}
