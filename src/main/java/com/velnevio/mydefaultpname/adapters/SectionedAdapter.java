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

	static final int TYPE_HEADER = 0;

	/** Header rows, one per section, in section order. */
	protected ArrayAdapter<String> headers;

	/** The items of each section by header, in first-seen order. */
	protected final Map<String, List> sections = new LinkedHashMap<String, List>();

	private final List<Adapter> sectionAdapters = new ArrayList<Adapter>();

	private String[] indexLetters = new String[0];
	private int[] indexPositions = new int[0];
	private boolean indexBar = false;

	public void addSection(String header, Adapter adapter) {
		headers.add(header);
		sectionAdapters.add(adapter);
	}

	public void setIndexMap(Map<String, Integer> letterToPosition) {
		indexLetters = letterToPosition.keySet().toArray(new String[letterToPosition.size()]);
		indexPositions = new int[indexLetters.length];
		for (int i = 0; i < indexLetters.length; i++) {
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
			total += adapter.getCount() + 1;
		}
		return total;
	}

	@Override
	public Object getItem(int position) {
		int section = 0;
		for (Adapter adapter : sectionAdapters) {
			int size = adapter.getCount() + 1;
			if (position == 0) {
				return headers.getItem(section);
			}
			if (position < size) {
				return adapter.getItem(position - 1);
			}
			position -= size;
			section++;
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		int total = 1;
		for (Adapter adapter : sectionAdapters) {
			total += adapter.getViewTypeCount();
		}
		return total;
	}

	@Override
	public int getItemViewType(int position) {
		int type = 1;
		for (Adapter adapter : sectionAdapters) {
			int size = adapter.getCount() + 1;
			if (position == 0) {
				return TYPE_HEADER;
			}
			if (position < size) {
				return type + adapter.getItemViewType(position - 1);
			}
			position -= size;
			type += adapter.getViewTypeCount();
		}
		return IGNORE_ITEM_VIEW_TYPE;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		for (Adapter adapter : sectionAdapters) {
			int size = adapter.getCount() + 1;
			if (position == 0) {
				return false;
			}
			if (position < size) {
				return !(adapter instanceof BaseAdapter) || ((BaseAdapter) adapter).isEnabled(position - 1);
			}
			position -= size;
		}
		return false;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int section = 0;
		for (Adapter adapter : sectionAdapters) {
			int size = adapter.getCount() + 1;
			if (position == 0) {
				return headers.getView(section, convertView, parent);
			}
			if (position < size) {
				return adapter.getView(position - 1, convertView, parent);
			}
			position -= size;
			section++;
		}
		return null;
	}

	@Override
	public Object[] getSections() {
		return indexLetters;
	}

	@Override
	public int getPositionForSection(int sectionIndex) {
		if (indexPositions.length == 0) {
			return 0;
		}
		return indexPositions[Math.max(0, Math.min(sectionIndex, indexPositions.length - 1))];
	}

	@Override
	public int getSectionForPosition(int position) {
		int section = 0;
		for (int i = 0; i < indexPositions.length; i++) {
			if (indexPositions[i] <= position) {
				section = i;
			}
		}
		return section;
	}
}
