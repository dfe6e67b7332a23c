package com.velnevio.mydefaultpname.navigation.menu;

import com.velnevio.mydefaultpname.navigation.ItemAction;

/**
 * Drawer entry that always opens through the one StaticAction held in a static field.
 */
public final class StaticItem extends NavItem {

	private static ItemAction sharedAction = new StaticAction();

	public StaticItem(String label) {
		super(label);
		setAction(sharedAction);
	}
}
