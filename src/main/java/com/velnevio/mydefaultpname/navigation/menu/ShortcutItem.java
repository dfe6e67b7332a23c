package com.velnevio.mydefaultpname.navigation.menu;

import com.velnevio.mydefaultpname.navigation.ItemAction;

/**
 * Drawer entry whose taps all run a single ShortcutAction instance shared by every ShortcutItem.
 */
public final class ShortcutItem extends NavItem {

	private static ItemAction sharedAction = new ShortcutAction();

	public ShortcutItem(String label) {
		super(label);
		setAction(sharedAction);
	}

}
