/*
 * Opens the content search: perform starts UniversalSearchActivity with an explicit intent built
 * from the calling activity.
 */
package com.velnevio.mydefaultpname.navigation.menu;

import android.app.Activity;
import android.content.Intent;

import com.velnevio.mydefaultpname.UniversalSearchActivity;
import com.velnevio.mydefaultpname.navigation.ItemAction;

/**
 * Child action of SearchListItem that opens the content search.
 */
final class SearchPresentationAction implements ItemAction {

    final SearchListItem owner;

    SearchPresentationAction(SearchListItem listItem) {
        owner = listItem;
    }

    @Override
    public final void perform(Activity a) {
        // The intent carries no extras or flags, so the search screen gets nothing from this row.
        a.startActivity(new Intent(a, UniversalSearchActivity.class));
    }

}
