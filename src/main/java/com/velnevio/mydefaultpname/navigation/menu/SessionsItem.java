package com.velnevio.mydefaultpname.navigation.menu;

import com.velnevio.mydefaultpname.navigation.ItemAction;

/**
 * Drawer entry that always opens through the one SessionsAction held in a static field.
 */
public final class SessionsItem extends NavItem {

	private static ItemAction sharedAction = new SessionsAction();

	public SessionsItem(String label) {
		super(label);
		setAction(sharedAction);
	}
}
