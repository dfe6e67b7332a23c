/*
 * Drawer entry whose taps all run a single LinkAction instance shared by every LinkItem.
 */
package com.velnevio.mydefaultpname.navigation.menu;

import com.velnevio.mydefaultpname.navigation.ItemAction;

public final class LinkItem extends NavItem {

	private static ItemAction sharedAction = new LinkAction();

	public LinkItem(String label) {
		super(label);
		setAction(sharedAction);
	}

}
