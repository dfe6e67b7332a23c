/*
 * Stateless action that opens the static page through Navigator; StaticItem keeps one shared
 * instance of it for all its items.
 */
package com.velnevio.mydefaultpname.navigation.menu;

import android.app.Activity;

import com.velnevio.mydefaultpname.navigation.ItemAction;
import com.velnevio.mydefaultpname.navigation.Navigator;

final class StaticAction implements ItemAction {

    @Override
    public final void perform(Activity a) {
        Navigator.openStaticPage(a);
    }

}
