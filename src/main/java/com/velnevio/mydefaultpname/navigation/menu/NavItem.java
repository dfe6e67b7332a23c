/*
 * Holds one drawer entry: its title, whether it is a header or an expandable group, its children
 * and the action run when it is opened. Subclasses fill in the children and the action from their
 * constructors through the protected setters.
 */
package com.velnevio.mydefaultpname.navigation.menu;

import com.velnevio.mydefaultpname.navigation.ItemAction;
import com.velnevio.mydefaultpname.navigation.NavTarget;
import com.velnevio.mydefaultpname.navigation.NavigationFragment;

import java.util.List;

public class NavItem {

    private String title;
    /**
     * expandable is left at Java's default of false and becomes true only through makeExpandable.
     */
    private boolean header, expandable;
    /**
     * Stays null for entries without children; NavigationAdapter.getChildrenCount and
     * ChildClickListener both treat null as no children.
     */
    private List<NavItem> children = null;
    private ItemAction action = null;
    @SuppressWarnings("unused")
    private String subtitle, footer;
    @SuppressWarnings("unused")
    private boolean pinned;
    @SuppressWarnings("unused")
    private NavTarget target;

    public NavItem(String label) {
        title = label;
        subtitle = null;
        footer = null;
        pinned = false;
        action = null;
        target = null;
        header = false;
        children = null;
    }


    protected final void setChildren(List<NavItem> children) {
        this.children = children;
    }


    protected final void setAction(ItemAction a) {
        action = a;
    }


    public final List<NavItem> getChildren() {
        return children;
    }


    public final boolean isHeader() {
        return header;
    }


    public final void makeHeader() {
        header = true;
    }


    public final boolean isExpandable() {
        return expandable;
    }


    protected final void makeExpandable() {
        expandable = true;
    }


    public final String getTitle() {
        return title;
    }


    // Headers and expandable groups have no action of their own
    public final void open(NavigationFragment f) {
        // A leaf entry runs its action with the fragment's activity first and only then closes the
        // drawer.
        if (!(expandable || header)) {
            action.perform(f.getActivity());
            f.closeDrawer();
        }
    }
}
