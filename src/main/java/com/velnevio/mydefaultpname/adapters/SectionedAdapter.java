/*
 * Flattens many section adapters into one list. Each section takes one header row, drawn by
 * headers, followed by the rows of its own adapter. locate turns a flat position into a section
 * and a row within it, and every Adapter method passes through it to the right child. View types
 * are renumbered so that each section gets its own range after the header type. The SectionIndexer
 * methods read a separate letter-to-position map given through setIndexMap. A subclass must assign
 * headers before addSection is called.
 */
package com.velnevio.mydefaultpname.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One list of headed sections: each section is a header row (drawn by headers) followed by the
 * rows of its own adapter. With the index bar shown, the list's fast scroller jumps to the letters
 * of the index map.
 */
@SuppressWarnings("rawtypes")
public abstract class SectionedAdapter extends BaseAdapter implements SectionIndexer {

	/**
	 * Header rows always use type 0, so section types start at 1.
	 */
	static final int TYPE_HEADER = 0;

	/** Header rows, one per section, in section order. */
	protected ArrayAdapter<String> headers;

	/** The items of each section by header, in first-seen order. */
	protected final Map<String, List> sections = new LinkedHashMap<String, List>();

	/**
	 * These are kept in step with headers by addSection: the section at index i has header i.
	 */
	private final List<Adapter> sectionAdapters = new ArrayList<Adapter>();

	private String[] indexLetters = new String[0];
	private int[] indexPositions = new int[0];
	private boolean indexBar = false;

	/**
	 * Calls fail if headers is still null.
	 */
	public void addSection(String header, Adapter adapter) {
		headers.add(header);
		sectionAdapters.add(adapter);
	}

	public void setIndexMap(Map<String, Integer> letterToPosition) {
		// Letters keep the map's key order, and getSectionForPosition expects their positions to
		// rise in that order.
		indexLetters = letterToPosition.keySet().toArray(new String[letterToPosition.size()]);
		indexPositions = new int[indexLetters.length];
		for (int i = 0; i < indexLetters.length; i++) {
			// Each letter's position is unboxed here, so a null value fails.
			indexPositions[i] = letterToPosition.get(indexLetters[i]);
		}
	}

	public void showIndexBar() {
		indexBar = true;
	}

	/** Whether the host list should show its fast-scroll index. */
	public boolean isIndexBarShown() {
		return indexBar;
	}

	@Override
	public int getCount() {
		int total = 0;
		for (Adapter adapter : sectionAdapters) {
			// The +1 counts each section's header. Sections of 2 and 3 rows make 3 + 4 = 7.
			total += adapter.getCount() + 1;
		}
		return total;
	}

	/** The index of the section holding position and the row within it (-1 for its header); null past the end. */
	private int[] locate(int position) {
		for (int section = 0; section < sectionAdapters.size(); section++) {
			// With sections of 2 and 3 rows, position 4 first meets size 3. It is not less than 3,
			// so it drops to 1, which is less than 4. The result is {1, 0}, the first row of
			// section 1.
			int size = sectionAdapters.get(section).getCount() + 1;
			if (position < size) {
				return new int[] { section, position - 1 };
			}
			position -= size;
		}
		return null;
	}

	@Override
	public Object getItem(int position) {
		int[] at = locate(position);
		if (at == null) {
			return null;
		}
		return at[1] < 0 ? headers.getItem(at[0]) : sectionAdapters.get(at[0]).getItem(at[1]);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Type 0 is for headers, and each section adds all the types its adapter declares.
		int total = 1;
		for (Adapter adapter : sectionAdapters) {
			total += adapter.getViewTypeCount();
		}
		return total;
	}

	@Override
	public int getItemViewType(int position) {
		int[] at = locate(position);
		if (at == null) {
			return IGNORE_ITEM_VIEW_TYPE;
		}
		if (at[1] < 0) {
			return TYPE_HEADER;
		}
		// Types count upward from 1 past the earlier sections. If section 0 declares 2 types, a
		// row of type 0 in section 1 becomes 1 + 2 + 0 = 3.
		int type = 1;
		for (int section = 0; section < at[0]; section++) {
			type += sectionAdapters.get(section).getViewTypeCount();
		}
		return type + sectionAdapters.get(at[0]).getItemViewType(at[1]);
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		int[] at = locate(position);
		// Headers and positions past the end can never be clicked.
		if (at == null || at[1] < 0) {
			return false;
		}
		Adapter adapter = sectionAdapters.get(at[0]);
		// Adapters that are not a BaseAdapter count as enabled. The others decide for each row.
		return !(adapter instanceof BaseAdapter) || ((BaseAdapter) adapter).isEnabled(at[1]);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int[] at = locate(position);
		if (at == null) {
			return null;
		}
		// convertView already matches the type, because the list recycles by the type
		// getItemViewType returned.
		return at[1] < 0 ? headers.getView(at[0], convertView, parent)
				: sectionAdapters.get(at[0]).getView(at[1], convertView, parent);
	}

	@Override
	public Object[] getSections() {
		return indexLetters;
	}

	@Override
	public int getPositionForSection(int sectionIndex) {
		// With no index map set, every letter jumps to the top of the list.
		if (indexPositions.length == 0) {
			return 0;
		}
		// An out-of-range section index is clamped to the first or last letter.
		return indexPositions[Math.max(0, Math.min(sectionIndex, indexPositions.length - 1))];
	}

	@Override
	public int getSectionForPosition(int position) {
		int section = 0;
		for (int i = 0; i < indexPositions.length; i++) {
			// Picks the last letter whose position is at or before position. With positions {0,
			// 10, 25}, position 12 gives letter 1.
			if (indexPositions[i] <= position) {
				section = i;
			}
		}
		return section;
	}
}
