/*
 * Shows the navigation drawer as a fragment added under a fixed tag, so toggle finds an existing
 * drawer and shows or closes it instead of adding another. Each view creation rebuilds the items
 * from the application's current configuration and binds them to an expandable list. Group and
 * child taps and touches on the shade go to listener classes that are given this fragment. Closing
 * hides the fragment instead of removing it, so the next toggle shows the same instance again.
 */
package com.velnevio.mydefaultpname.navigation;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.dataset.ConfigInfo;
import com.velnevio.mydefaultpname.navigation.menu.BrowseListItem;
import com.velnevio.mydefaultpname.navigation.menu.ExhibitorHubItem;
import com.velnevio.mydefaultpname.navigation.menu.LeaderboardItem;
import com.velnevio.mydefaultpname.navigation.menu.LinkItem;
import com.velnevio.mydefaultpname.navigation.menu.NavItem;
import com.velnevio.mydefaultpname.navigation.menu.NavigationAdapter;
import com.velnevio.mydefaultpname.navigation.menu.PresenterListItem;
import com.velnevio.mydefaultpname.navigation.menu.SearchListItem;
import com.velnevio.mydefaultpname.navigation.menu.SessionsItem;
import com.velnevio.mydefaultpname.navigation.menu.ShortcutItem;
import com.velnevio.mydefaultpname.navigation.menu.StaticItem;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.radiology2014.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The navigation drawer: the event's menu groups, built from its configuration, in an
 * expandable list over a shade that closes the drawer when touched.
 */
public class NavigationFragment extends Fragment {

	/**
	 * toggle finds the drawer by this tag, so no other fragment in the activity may use it.
	 */
	static final String TAG = "navigationDrawer";

	List<NavItem> navItems;

	/** Opens the drawer in the given frame of the activity, or closes it when it is open. */
	public static void toggle(Activity a, int frameId) {
		FragmentManager fm = a.getFragmentManager();
		Fragment f = fm.findFragmentByTag(TAG);
		if (f == null) {
			// Added only the first time; later toggles show or close this same instance.
			fm.beginTransaction().add(frameId, new NavigationFragment(), TAG).commit();
		} else if (f.isHidden()) {
			fm.beginTransaction().show(f).commit();
		} else {
			((NavigationFragment) f).closeDrawer();
		}
		// Runs the commit now, so an immediate second toggle sees the added, shown or hidden state
		// rather than a pending transaction.
		fm.executePendingTransactions();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.nav_drawer, container, false);
		// Rebuilt from the configuration on every view creation, so a changed configuration shows
		// the next time the view is made.
		navItems = buildItems(EventScribeApplication.getConfigInfo());

		ExpandableListView list = (ExpandableListView) view.findViewById(R.id.nav_list);
		list.setAdapter(new NavigationAdapter(getActivity(), navItems));
		list.setOnGroupClickListener(new GroupClickListener(this));
		list.setOnChildClickListener(new ChildClickListener(this));
		view.findViewById(R.id.nav_shade).setOnTouchListener(new FragmentTouchListener(this));
		return view;
	}

	/**
	 * Two headers, Browse and More, each followed by the entries the configuration allows; People,
	 * About the Event, Social Media and Home are always added. For example, a configuration with
	 * presentations only, sessions off and no leaderboard address yields Browse, Presentations,
	 * People, More, About the Event, Social Media, Home.
	 */
	static List<NavItem> buildItems(ConfigInfo config) {
		List<NavItem> items = new ArrayList<NavItem>();
		NavItem browse = new NavItem("Browse");
		browse.makeHeader();
		items.add(browse);
		if (config.hasPresentations()) {
			items.add(new SearchListItem("Presentations", config));
		}
		if (config.hasPosters()) {
			items.add(new BrowseListItem("Posters", config));
		}
		items.add(new PresenterListItem("People", config));
		if (config.hasExhibitors()) {
			items.add(new ExhibitorHubItem("Exhibitors", config));
		}
		NavItem more = new NavItem("More");
		more.makeHeader();
		items.add(more);
		if (config.showSessions()) {
			items.add(new SessionsItem("Sessions"));
		}
		// The leaderboard entry appears only when the configuration has a non-empty leaderboard
		// address.
		if (StringUtils.isNotEmpty(config.getLeaderboardURL())) {
			items.add(new LeaderboardItem("Leaderboard"));
		}
		items.add(new StaticItem("About the Event"));
		items.add(new LinkItem("Social Media"));
		items.add(new ShortcutItem("Home"));
		return items;
	}

	public void closeDrawer() {
		// Does nothing when the fragment is detached or already hidden; commitAllowingStateLoss
		// lets the hide go through even after the activity has saved its state, where commit would
		// throw.
		if (isAdded() && !isHidden()) {
			getFragmentManager().beginTransaction().hide(this).commitAllowingStateLoss();
		}
	}
}
