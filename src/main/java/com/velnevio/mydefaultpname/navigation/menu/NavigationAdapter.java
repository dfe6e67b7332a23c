/*
 * Feeds the drawer's ExpandableListView from a list of NavItem groups and takes each group's
 * children from NavItem.getChildren. Group rows use one of three layouts, chosen by whether the
 * item is a header, an expandable group or a plain entry. Child rows share a single layout and
 * reuse recycled views through a ViewHolder stored as the view's tag. Every id is zero and
 * hasStableIds returns false, so the list has only positions to tell rows apart.
 */
package com.velnevio.mydefaultpname.navigation.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.velnevio.radiology2014.R;

import java.util.List;

public final class NavigationAdapter extends BaseExpandableListAdapter {

	private Context context;

	private List<NavItem> items;

	private LayoutInflater inflater;

	public NavigationAdapter(Context c, List<NavItem> contents) {
		context = c;
		items = contents;

		inflater = (LayoutInflater)
			context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public final int getGroupCount() {
		return items.size();
	}

	@Override
	public final int getChildrenCount(int groupPosition) {
		List<NavItem> children =
			((NavItem)getGroup(groupPosition)).getChildren();
		// A null child list counts as zero, so header and plain rows never report any children.
		return children == null ? 0 : children.size();
	}

	@Override
	public final Object getGroup(int groupPosition) {
		return items.get(groupPosition);
	}

	@Override
	public final Object getChild(int groupPosition, int childPosition) {
		List<NavItem> children =
			((NavItem)getGroup(groupPosition)).getChildren();
		// The list asks only for child positions below getChildrenCount, which is zero when the
		// list is null.
		return children.get(childPosition);
	}

	@Override
	public final long getGroupId(int groupPosition) {
		return 0;
	}

	@Override
	public final long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public final boolean hasStableIds() {
		return false;
	}

	@Override
	public final View getGroupView(
		int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
	{
		View view;
		NavItem navItem = (NavItem)getGroup(groupPosition);

		// convertView is not reused for group rows; each call inflates a new row from the layout
		// that matches the item's kind.
		if (navItem.isHeader()) {
			view = inflater.inflate(R.layout.nav_list_header, null);
			((TextView)view.findViewById(R.id.list_item_section_text))
				.setText(navItem.getTitle());
		} else if (navItem.isExpandable()) {
			view = inflater.inflate(R.layout.nav_expandable_text, null);
			((TextView)view.findViewById(R.id.list_content)).
				setText(navItem.getTitle());
			// Turns the indicator to 90 degrees while the group is open and back to 0 when it is
			// closed.
			int degrees = isExpanded ? 90 : 0;
			view.findViewById(R.id.continuable).setRotation(degrees);
		} else {
			view = inflater.inflate(R.layout.nav_list_text, null);
			((TextView)view.findViewById(R.id.list_content))
				.setText(navItem.getTitle());
		}
		return view;
	}

	@Override
	public final View getChildView(
		int groupPosition, final int childPosition,
		boolean isLastChild, View convertView, ViewGroup parent)
	{
		TextView contentView;

		// Inflating with the parent and false takes layout params from the parent without
		// attaching the row, and the holder spares a findViewById on later reuse.
		if (convertView == null) {
			convertView =
				inflater.inflate(R.layout.nav_expandable_item, parent, false);
			contentView =
				(TextView)convertView.findViewById(R.id.list_content);

			convertView.setTag(new ViewHolder(contentView));
		} else {
			ViewHolder h = (ViewHolder)convertView.getTag();
			contentView = h.text;
		}
		contentView.setText(((NavItem)getChild(groupPosition, childPosition)).getTitle());

		return convertView;
	}

	@Override
	public final boolean isChildSelectable(int groupPosition, int childPosition)
	{
		return true;
	}
}
