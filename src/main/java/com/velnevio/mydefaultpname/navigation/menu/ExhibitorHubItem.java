/*
 * Builds an expandable drawer group with up to two fixed-title children: the exhibitor hub unless
 * ConfigInfo.noExHub is set, and the interactive floor plan when an exhibitor map image is
 * configured.
 */
package com.velnevio.mydefaultpname.navigation.menu;

import com.velnevio.mydefaultpname.dataset.ConfigInfo;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public final class ExhibitorHubItem extends NavItem {

	private ConfigInfo config;

	public ExhibitorHubItem(String label, ConfigInfo configInfo) {
		super(label);
		makeExpandable();

		config = configInfo;
		List<NavItem> children = new ArrayList<NavItem>(2);

		if (!config.noExHub()) {
			NavItem exhibitorHub = new NavItem("Exhibitor Hub");
			exhibitorHub.setAction(new ExhibitorHubAction(this));
			children.add(exhibitorHub);
		}

		if (StringUtils.isNotEmpty(config.getExMapImage())) {
			NavItem floorPlan = new NavItem("Interactive Floor Plan");
			floorPlan.setAction(new FloorPlanAction(this));
			children.add(floorPlan);
		}

		// If neither condition holds, the group still stores a non-null but empty list and so
		// shows no children.
		setChildren(children);
	}

}
