/*
 * Immutable description of one search result group; its display options are bit flags OR-ed into
 * one int and tested with hasFlag.
 */
package com.velnevio.mydefaultpname.search;

/**
 * One group of universal search results: its label, the row layout its results use and display flags.
 */
public class SearchSection {

	/** Show the presentation or booth number. */
	public static final int NUMBERS = 0x00000400;
	/** Show photos. */
	public static final int PHOTOS = 0x02000000;
	/** Hide exhibitor logos. */
	public static final int HIDE_LOGOS = 0x04000000;
	/** Show the attendee's organisation. */
	public static final int ORG = 0x40000000;

	private final int id;
	private final String label;
	private final int rowLayout;
	private final int flags;

	public SearchSection(int id, String label, int rowLayout, int flags) {
		this.id = id;
		this.label = label;
		this.rowLayout = rowLayout;
		this.flags = flags;
	}

	public int getId() {
		return id;
	}

	public String getLabel() {
		return label;
	}

	public int getRowLayout() {
		return rowLayout;
	}

	/**
	 * True when any bit of flag is set: with flags NUMBERS | PHOTOS (0x02000400), hasFlag(PHOTOS)
	 * gives true and hasFlag(ORG) false; a combined mask passes if any one of its bits is set.
	 */
	public boolean hasFlag(int flag) {
		return (flags & flag) != 0;
	}
}
