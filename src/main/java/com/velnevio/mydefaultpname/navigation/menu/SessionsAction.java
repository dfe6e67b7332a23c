/*
 * Stateless action that calls Navigator.browse with 14 and false; SessionsItem keeps one shared
 * instance of it for all its items.
 */
package com.velnevio.mydefaultpname.navigation.menu;

import android.app.Activity;

import com.velnevio.mydefaultpname.navigation.ItemAction;
import com.velnevio.mydefaultpname.navigation.Navigator;

final class SessionsAction implements ItemAction {

    @Override
    public final void perform(Activity a) {
        Navigator.browse(a, 14, false);
    }

}
