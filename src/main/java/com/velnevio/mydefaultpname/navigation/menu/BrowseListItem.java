/*
 * Builds the expandable browse group of the drawer, with children that depend on ConfigInfo flags
 * read once in the constructor. Each enabled option becomes a NavItem carrying its own action
 * object, and the entries are added in a fixed order before setChildren stores the finished list.
 * The poster title entry has no condition, so the group always has at least one child. Titles come
 * either from ConfigInfo getters or from a LabelProvider built from the config's labels and looked
 * up by numeric key.
 */
package com.velnevio.mydefaultpname.navigation.menu;

import com.velnevio.mydefaultpname.dataset.ConfigInfo;
import com.velnevio.mydefaultpname.labels.LabelProvider;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public final class BrowseListItem extends NavItem {

	private ConfigInfo config;

	public BrowseListItem(String label, ConfigInfo configInfo) {
		super(label);
		// Marking the group expandable makes NavItem.open and GroupClickListener skip its own
		// action, so the list expands the group instead.
		makeExpandable();

		config = configInfo;
		LabelProvider labels = new LabelProvider(config.getLabels());
		// The capacity of 11 equals the number of entries that can be added below, so the list
		// never has to grow.
		List<NavItem> children = new ArrayList<NavItem>(11);

		if (config.showBrowsebyDateTime()) {
			NavItem dateTime = new NavItem(labels.getLabel(35));
			dateTime.setAction(new BrowseDateAction(this));
			children.add(dateTime);
		}

		if (config.showBrowseByPosterDay()) {
			NavItem posterDay = new NavItem(config.getLabelBrowseByPosterDay());
			posterDay.setAction(new BrowseDayAction(this));
			children.add(posterDay);
		}

		if (config.showPosterTracks()) {
			NavItem posterTracks = new NavItem(config.getLabelPosterTrack());
			posterTracks.setAction(new BrowseTrackAction(this));
			children.add(posterTracks);
		}

		if (config.showBrowsebyTopic()) {
			NavItem topics = new NavItem(labels.getLabel(34));
			topics.setAction(new BrowseTopicAction(this));
			children.add(topics);
		}

		if (config.showBrowseByPosterNumber()) {
			NavItem posterNumber = new NavItem(config.getLabelBrowseByPosterNumber());
			posterNumber.setAction(new BrowseNumberAction(this));
			children.add(posterNumber);
		}

		// This entry is added unconditionally; every other child depends on at least one
		// configuration check.
		NavItem posterName = new NavItem(config.getLabelPosterTitle());
		posterName.setAction(new BrowseTitleAction(this));
		children.add(posterName);

		if (config.showPosterPresenters()) {
			NavItem posterPresenter = new NavItem(labels.getLabel(17));
			posterPresenter.setAction(new BrowsePresenterAction(this));
			children.add(posterPresenter);
		}

		if (config.showPosterFavs()) {
			NavItem bookmarkedPosters =
				new NavItem(config.getLabelPosterBookmarked());
			bookmarkedPosters.setAction(new BrowseFavoritesAction(this));
			children.add(bookmarkedPosters);
		}

		// Downloaded posters need both the boolean flag and the poster images setting string to
		// pass StringUtils.isTrue.
		if (config.showDownloadedPosters() && StringUtils.isTrue(config.getShowPosterImages())) {
			NavItem downloadedPosters =
				new NavItem(config.getLabelPosterDwonloaded());
			downloadedPosters.setAction(new BrowseDownloadedAction(this));
			children.add(downloadedPosters);
		}

		if (StringUtils.isTrue(config.getShowPosterSessions())) {
			NavItem posterSessions =
				new NavItem(config.getLabelBrowseByPosterSession());
			posterSessions.setAction(new BrowseSessionAction(this));
			children.add(posterSessions);
		}

		if (config.showPosterHN()) {
			NavItem happeningNow = new NavItem(labels.getLabel(33));
			happeningNow.setAction(new BrowseHNAction(this));
			children.add(happeningNow);
		}

		setChildren(children);
	}
}
