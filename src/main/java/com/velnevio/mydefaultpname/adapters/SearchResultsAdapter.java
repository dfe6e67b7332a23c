/*
 * Shows search results as an expandable list. Each SearchSection is a group header showing its
 * label, and the children are the results mapped to that section. getChildView inflates the
 * section's own row layout. It then switches on the section id to choose how the title, subhead
 * and photo come from that result type, and the section's flags control the optional parts.
 * Because the child view type is derived from the section id, recycled rows come back only to rows
 * of the same section type.
 */
package com.velnevio.mydefaultpname.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevio.mydefaultpname.attendees.AttendeeData;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.dataset.AppUser;
import com.velnevio.mydefaultpname.dataset.BoothData;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.search.SearchSection;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.whoswho.WhoData;
import com.velnevio.radiology2014.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Universal search results: one group per SearchSection (its label), each result drawn in the section's row layout
 * (row_title_tv, row_subhead_tv, row_icon_iv) as the section's flags say.
 */
public class SearchResultsAdapter extends BaseExpandableListAdapter {

	private final LayoutInflater inflater;
	private final List<SearchSection> sections;
	private final HashMap<SearchSection, List> results;
	private final ImageLoader imageLoader;
	private final ImageOptions imageOptions;

	public SearchResultsAdapter(Context context, List<SearchSection> sections, HashMap<SearchSection, List> results,
			ImageLoader imageLoader, Conference event, ImageOptions imageOptions) {
		this.inflater = LayoutInflater.from(context);
		// Null arguments become an empty list and an empty map, so the group count starts at zero
		// rather than failing.
		this.sections = sections != null ? sections : Collections.<SearchSection>emptyList();
		this.results = results != null ? results : new HashMap<SearchSection, List>();
		this.imageLoader = imageLoader;
		this.imageOptions = imageOptions;
	}

	@Override
	public int getGroupCount() {
		return sections.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Every listed section is expected to have its own list in results.
		return results.get(sections.get(groupPosition)).size();
	}

	@Override
	public SearchSection getGroup(int groupPosition) {
		return sections.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return results.get(sections.get(groupPosition)).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// The group id is the section's own id and not its position.
		return sections.get(groupPosition).getId();
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Group headers use the platform's one-line expandable item, and the label is set on
			// text1.
			convertView = inflater.inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
		}
		((TextView) convertView.findViewById(android.R.id.text1)).setText(sections.get(groupPosition).getLabel());
		return convertView;
	}

	@Override
	public int getChildTypeCount() {
		// There are eight child types, one for each section id from 1 to 8.
		return 8;
	}

	@Override
	public int getChildType(int groupPosition, int childPosition) {
		// Section id 1 maps to type 0 and id 8 to type 7, which stays inside the eight types
		// declared above.
		return sections.get(groupPosition).getId() - 1;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		SearchSection section = sections.get(groupPosition);
		if (convertView == null) {
			// A recycled view has the same child type as this section, so it already has this
			// section's layout.
			convertView = inflater.inflate(section.getRowLayout(), parent, false);
		}
		TextView title = (TextView) convertView.findViewById(R.id.row_title_tv);
		TextView subhead = (TextView) convertView.findViewById(R.id.row_subhead_tv);
		ImageView icon = (ImageView) convertView.findViewById(R.id.row_icon_iv);
		// photo and sub start as null on every bind. Any case that does not set them leaves the
		// icon and subhead hidden.
		String photo = null;
		String sub = null;
		Object item = getChild(groupPosition, childPosition);
		// The ids are 1 for presentations and 2 for presenters. 3 is posters by number and title,
		// and 4 is posters by presenter name. 5 is booths, 6 is app users and 7 is attendees, and
		// any other id is read as WhoData.
		switch (section.getId()) {
		case 1: {
			PresentationData p = (PresentationData) item;
			title.setText(numbered(section, p.getNumber(), p.getTitle()));
			sub = join(p.getDisplayDate(), p.getStartTime());
			break;
		}
		case 2: {
			PresenterData p = (PresenterData) item;
			// Presenter names are joined with a plain space, and a credential is added after a
			// comma when one is present.
			title.setText(withCred(p.getFn() + " " + p.getLn(), p.getCred()));
			sub = p.getOrg();
			photo = section.hasFlag(SearchSection.PHOTOS) ? p.getPhoto() : null;
			break;
		}
		case 3: {
			PosterData p = (PosterData) item;
			title.setText(numbered(section, p.getPosterNumber(), p.getPosterTitle()));
			sub = join(p.getPosterPresenterFirstName(), p.getPosterPresenterLastname());
			break;
		}
		case 4: {
			PosterData p = (PosterData) item;
			title.setText(join(p.getPosterPresenterFirstName(), p.getPosterPresenterLastname()));
			sub = p.getPosterTitle();
			break;
		}
		case 5: {
			BoothData b = (BoothData) item;
			title.setText(b.getCompanyName());
			// With numbers enabled, booth "12" shows as "Booth: 12".
			sub = section.hasFlag(SearchSection.NUMBERS) ? "Booth: " + b.getCompanyBoothNumber() : null;
			// A logo appears only if logos are not hidden and the booth has one.
			photo = !section.hasFlag(SearchSection.HIDE_LOGOS) && b.hasLogo() ? b.getBitmapURL() : null;
			break;
		}
		case 6: {
			AppUser u = (AppUser) item;
			title.setText(join(u.getFirstName(), u.getLastName()));
			sub = u.getOrganization();
			photo = section.hasFlag(SearchSection.PHOTOS) ? u.getPhoto() : null;
			break;
		}
		case 7: {
			AttendeeData a = (AttendeeData) item;
			title.setText(join(a.getFirstName(), a.getLastName()));
			sub = section.hasFlag(SearchSection.ORG) ? a.getCompany() : null;
			break;
		}
		default: {
			WhoData w = (WhoData) item;
			title.setText(join(w.getFirstName(), w.getLastName()));
			sub = w.getOrganization();
			break;
		}
		}
		// A subhead that is only spaces hides the line, just as null does.
		if (sub != null && sub.trim().length() > 0) {
			subhead.setText(sub);
			subhead.setVisibility(View.VISIBLE);
		} else {
			subhead.setVisibility(View.GONE);
		}
		if (StringUtils.isNotEmpty(photo)) {
			icon.setVisibility(View.VISIBLE);
			imageLoader.displayImage(icon, photo, imageOptions);
		} else {
			// The old image is cleared as well as hidden, so a recycled icon cannot keep another
			// result's photo.
			icon.setImageDrawable(null);
			icon.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * With numbers enabled, number "14" and text "Lungs" give "(14) Lungs". An empty number or
	 * disabled numbers return the text alone.
	 */
	private static String numbered(SearchSection section, String number, String text) {
		if (section.hasFlag(SearchSection.NUMBERS) && StringUtils.isNotEmpty(number)) {
			return "(" + number + ") " + text;
		}
		return text;
	}

	/**
	 * Name "Ann Lee" with credential "MD" gives "Ann Lee, MD". An empty credential leaves the name
	 * alone.
	 */
	private static String withCred(String name, String cred) {
		return StringUtils.isNotEmpty(cred) ? name + ", " + cred : name;
	}

	/**
	 * Adds a space only when both parts have text. ("Ann", null) gives "Ann", ("", "Lee") gives
	 * "Lee", and (null, null) gives "".
	 */
	private static String join(String a, String b) {
		StringBuilder sb = new StringBuilder();
		if (a != null) {
			sb.append(a);
		}
		if (StringUtils.isNotEmpty(b)) {
			if (sb.length() > 0) {
				sb.append(' ');
			}
			sb.append(b);
		}
		return sb.toString();
	}
}
