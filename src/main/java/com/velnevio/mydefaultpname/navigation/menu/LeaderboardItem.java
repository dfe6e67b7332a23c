/*
 * Sets one static LeaderboardAction in its constructor; NavigationFragment adds this entry only
 * when a leaderboard address is configured.
 */
package com.velnevio.mydefaultpname.navigation.menu;

import com.velnevio.mydefaultpname.navigation.ItemAction;

/**
 * Drawer entry of the scavenger hunt's leaderboard.
 */
public final class LeaderboardItem extends NavItem {

	private static ItemAction sharedAction = new LeaderboardAction();

	public LeaderboardItem(String label) {
		super(label);
		setAction(sharedAction);
	}
}
