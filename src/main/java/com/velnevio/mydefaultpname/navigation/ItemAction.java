/*
 * Contract for a drawer item's tap, given the activity that hosts the drawer to start screens
 * from.
 */
package com.velnevio.mydefaultpname.navigation;

import android.app.Activity;

/**
 * What a drawer item does when it is tapped.
 */
public interface ItemAction {

	void perform(Activity a);
}
