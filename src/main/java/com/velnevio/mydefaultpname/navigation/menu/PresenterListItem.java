/*
 * Builds the expandable people group of the drawer from ConfigInfo, adding up to five entries in a
 * fixed order: speaker bios, poster presenters, app users, attendees and who's who. Speaker bios
 * and poster presenters each need both their show flag and the matching content to exist. Titles
 * come from LabelProvider keys, except who's who, which takes its title from ConfigInfo.
 */
package com.velnevio.mydefaultpname.navigation.menu;

import com.velnevio.mydefaultpname.dataset.ConfigInfo;
import com.velnevio.mydefaultpname.labels.LabelProvider;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public final class PresenterListItem extends NavItem {

	private ConfigInfo config;

	public PresenterListItem(String label, ConfigInfo configInfo) {
		super(label);
		makeExpandable();

		config = configInfo;
		LabelProvider labels = new LabelProvider(config.getLabels());
		List<NavItem> children = new ArrayList<NavItem>(5);

		if (config.showSpeakerBios() && config.hasPresentations()) {
			NavItem bios = new NavItem(labels.getLabel(3));
			bios.setAction(new PresenterBiosAction(this));
			children.add(bios);
		}

		if (config.showPosterPresenters() && config.hasPosters()) {
			NavItem presenters = new NavItem(labels.getLabel(4));
			presenters.setAction(new PosterPresenterAction(this));
			children.add(presenters);
		}

		if (config.hasAppUsers()) {
			NavItem appUsers = new NavItem(labels.getLabel(5));
			appUsers.setAction(new AppUserAction(this));
			children.add(appUsers);
		}

		if (config.hasAttendees()) {
			NavItem attendees = new NavItem(labels.getLabel(16));
			attendees.setAction(new AttendeeAction(this));
			children.add(attendees);
		}

		if (StringUtils.isTrue(config.getWhosWhoMode())) {
			NavItem whosWho = new NavItem(config.getWhosWhoLabel());
			whosWho.setAction(new WhosWhoAction(this));
			children.add(whosWho);
		}

		// No entry is unconditional, so this group can end up storing an empty children list.
		setChildren(children);
	}
}
