/*
 * Builds the expandable search group of the drawer from ConfigInfo flags and labels, adding
 * children in a fixed order. The day, presentation title, speaker, presentation content and poster
 * entries are always added, while happening now, courses, tracks, presentation number and
 * thumbnails each depend on a flag. Every child gets an action built with this item, and
 * SearchDayAction reads config back through it.
 */
package com.velnevio.mydefaultpname.navigation.menu;

import com.velnevio.mydefaultpname.dataset.ConfigInfo;
import com.velnevio.mydefaultpname.labels.LabelProvider;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public final class SearchListItem extends NavItem {

	/**
	 * Left package-private because SearchDayAction reads it through its owner when it runs.
	 */
	ConfigInfo config;

	public SearchListItem(String label, ConfigInfo configInfo) {
		super(label);
		makeExpandable();

		config = configInfo;
		LabelProvider labels = new LabelProvider(config.getLabels());
		List<NavItem> children = new ArrayList<NavItem>(9);

		if (config.showHappeningNow()) {
			NavItem happeningNow = new NavItem(StringUtils.defaultIfEmpty(labels.getLabel(36), "Happening Now"));
			happeningNow.setAction(new SearchHappeningAction(this));
			children.add(happeningNow);
		}

		NavItem day = new NavItem(config.getLabelSearchByDay());
		day.setAction(new SearchDayAction(this));
		children.add(day);

		if (config.showCourses()) {
			NavItem course = new NavItem(config.getLabelSearchByCourse());
			course.setAction(new SearchCourseAction(this));
			children.add(course);
		}

		if (config.showTracks()) {
			NavItem track = new NavItem(config.getLabelSearchByTrack());
			track.setAction(new SearchTrackAction(this));
			children.add(track);
		}

		NavItem presentationTitles = new NavItem(config.getLabelPresentationTitles());
		presentationTitles.setAction(new SearchPresentationTitlesAction(this));
		children.add(presentationTitles);

		if (config.showBrowseByPresentationNumber()) {
			NavItem presentationNumber = new NavItem(config.getLabelBrowseByPresentationNumber());
			presentationNumber.setAction(new SearchPresentationNumberAction(this));
			children.add(presentationNumber);
		}

		NavItem speaker = new NavItem(config.getLabelSearchBySpeaker());
		speaker.setAction(new SearchSpeakerAction(this));
		children.add(speaker);

		if (config.showThumbsPage()) {
			// The title is a fixed English string rather than one taken from the labels.
			NavItem thumbs = new NavItem("Presentation Thumbnails");
			thumbs.setAction(new SearchThumbnailsAction(this));
			children.add(thumbs);
		}

		NavItem content = new NavItem(labels.getLabel(21));
		content.setAction(new SearchPresentationAction(this));
		children.add(content);

		// The poster search entry uses SearchTitleAction, which calls showPresentations with the
		// value 2.
		NavItem posters = new NavItem(labels.getLabel(23));
		posters.setAction(new SearchTitleAction(this));
		children.add(posters);

		setChildren(children);
	}

}
