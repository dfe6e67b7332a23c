/*
 * Lists presentations under code 14, titled with the course-search label read from the owning
 * SearchListItem's config at tap time, so that item's config must be set before the tap.
 */
package com.velnevio.mydefaultpname.navigation.menu;

import android.app.Activity;

import com.velnevio.mydefaultpname.navigation.ItemAction;
import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Child action of SearchListItem: courses are the sessions, so it lists presentations by session.
 */
final class SearchCourseAction implements ItemAction {

    final SearchListItem owner;

    SearchCourseAction(SearchListItem listItem) {
        owner = listItem;
    }

    @Override
    public final void perform(Activity a) {
        Navigator.showPresentations(a, 14, owner.config.getLabelSearchByCourse(), null);
    }

}
