/*
 * Opens the drawer entry a user taps inside an expanded group, found in the fragment's navItems
 * list by group position and then by child position.
 */
package com.velnevio.mydefaultpname.navigation;

import android.view.View;
import android.widget.ExpandableListView;

import com.velnevio.mydefaultpname.navigation.menu.NavItem;

import java.util.List;

final class ChildClickListener implements ExpandableListView.OnChildClickListener {

    final NavigationFragment fragment;

    ChildClickListener(NavigationFragment f) {
        fragment = f;
    }

    @Override
    public final boolean onChildClick(ExpandableListView list, View view, int groupPosition, int childPosition, long id) {
        List<NavItem> children = fragment.navItems.get(groupPosition).getChildren();
        // Groups built without children keep a null list, so taps that reach such a group are
        // ignored.
        if (children != null) {
            children.get(childPosition).open(fragment);
        }
        return true;
    }

}
