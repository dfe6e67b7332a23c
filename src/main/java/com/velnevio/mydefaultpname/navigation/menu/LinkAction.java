/*
 * Sends a tapped entry to Navigator.openSocialMedia, which loads the configured Facebook address
 * in the in-app web view.
 */
package com.velnevio.mydefaultpname.navigation.menu;

import android.app.Activity;

import com.velnevio.mydefaultpname.navigation.ItemAction;
import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Holds no state, so every LinkItem shares one instance that opens the event's social media page.
 */
final class LinkAction implements ItemAction {

    @Override
    public final void perform(Activity a) {
        Navigator.openSocialMedia(a);
    }

}
