/*
 * Sends a tapped leaderboard entry to Navigator.openLeaderboard, which starts LeaderboardActivity
 * from the given activity with no extras.
 */
package com.velnevio.mydefaultpname.navigation.menu;

import android.app.Activity;

import com.velnevio.mydefaultpname.navigation.ItemAction;
import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Holds no state, so every LeaderboardItem shares one instance that opens the leaderboard.
 */
final class LeaderboardAction implements ItemAction {

    @Override
    public final void perform(Activity a) {
        Navigator.openLeaderboard(a);
    }

}
