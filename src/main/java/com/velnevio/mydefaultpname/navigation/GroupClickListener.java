/*
 * Handles taps on top-level drawer rows: a plain row runs its item action and closes the drawer,
 * while headers and expandable groups do nothing here.
 */
package com.velnevio.mydefaultpname.navigation;

import android.view.View;
import android.widget.ExpandableListView;

import com.velnevio.mydefaultpname.navigation.menu.NavItem;

final class GroupClickListener implements ExpandableListView.OnGroupClickListener {

    final NavigationFragment fragment;

    GroupClickListener(NavigationFragment f) {
        fragment = f;
    }

    @Override
    public final boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
        NavItem item = fragment.navItems.get(groupPosition);
        if (!(item.isExpandable() || item.isHeader())) {
            item.open(fragment);
            fragment.closeDrawer();
        }
        // Returning false lets the list apply its default group click, which is what expands or
        // collapses an expandable group.
        return false;
    }

}
