/*
 * Opens the detail screen for a tapped child of the search results list. The section's id, not the
 * item's class, picks the screen. The item is cast to the type that section holds, and sections 3
 * and 4 both hold PosterData.
 */
package com.velnevio.mydefaultpname;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.velnevio.mydefaultpname.adapters.SearchResultsAdapter;
import com.velnevio.mydefaultpname.appusers.ui.AppUserView;
import com.velnevio.mydefaultpname.dataset.AppUser;
import com.velnevio.mydefaultpname.dataset.BoothData;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.search.SearchSection;

/**
 * Opens the detail screen of a tapped search result (a SearchResultsAdapter row, universal search or people
 * list): presentation, presenter, poster (also for a poster speaker), booth or app user. Attendee and who's
 * who rows have no detail screen.
 */
final class SearchResultClickListener implements ExpandableListView.OnChildClickListener {

	private final Activity activity;

	SearchResultClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		// The list's adapter must be a SearchResultsAdapter, or this cast throws.
		SearchResultsAdapter adapter = (SearchResultsAdapter) parent.getExpandableListAdapter();
		SearchSection section = adapter.getGroup(groupPosition);
		Object item = adapter.getChild(groupPosition, childPosition);
		switch (section.getId()) {
		case 1:
			Navigator.showPresentation(activity, ((PresentationData) item).getId());
			return true;
		case 2:
			Navigator.showPresenter(activity, (PresenterData) item);
			return true;
		case 3:
		case 4:
			Navigator.showPoster(activity, (PosterData) item);
			return true;
		case 5:
			Navigator.openBoothDetail(activity, (BoothData) item);
			return true;
		case 6:
			// App users open AppUserView directly, with the account id in the "appUserId" extra.
			Intent i = new Intent(activity, AppUserView.class);
			i.putExtra("appUserId", ((AppUser) item).getAccountID());
			activity.startActivity(i);
			return true;
		default:
			// Returning false for any other section leaves the tap unhandled, so those rows open
			// nothing.
			return false;
		}
	}
}
