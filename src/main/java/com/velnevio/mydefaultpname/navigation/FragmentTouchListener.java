/*
 * Closes the drawer through the fragment given at construction whenever the view this listener is
 * attached to is touched.
 */
package com.velnevio.mydefaultpname.navigation;

import android.view.MotionEvent;
import android.view.View;

/**
 * Consumes every touch and closes the navigation drawer.
 */
final class FragmentTouchListener implements View.OnTouchListener {

    final NavigationFragment fragment;

    FragmentTouchListener(NavigationFragment f) {
        fragment = f;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent e) {
        fragment.closeDrawer();
        return true;
    }

}
