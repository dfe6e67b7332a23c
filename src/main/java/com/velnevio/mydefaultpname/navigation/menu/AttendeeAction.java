/*
 * Action for the attendees entry that PresenterListItem builds; when performed it opens the
 * attendees screen through Navigator with the given activity.
 */
package com.velnevio.mydefaultpname.navigation.menu;

import android.app.Activity;

import com.velnevio.mydefaultpname.navigation.ItemAction;
import com.velnevio.mydefaultpname.navigation.Navigator;

final class AttendeeAction implements ItemAction {

    final PresenterListItem owner;

    AttendeeAction(PresenterListItem listItem) {
        owner = listItem;
    }

    @Override
    public final void perform(Activity a) {
        Navigator.openAttendees(a);
    }

}
