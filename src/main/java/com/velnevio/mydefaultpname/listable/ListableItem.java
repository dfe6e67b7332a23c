/*
 * Abstract row model in which subclasses supply the texts, image, flags and rank format. The base
 * class keeps the event and the row index it was built with, and both stay fixed for the item's
 * life.
 */
package com.velnevio.mydefaultpname.listable;

import com.velnevio.mydefaultpname.conference.Conference;

/**
 * The model of one row of a generic list (the leaderboard): texts, an optional image and an
 * optional rank, which may come as HTML.
 */
public abstract class ListableItem {

	protected final Conference conference;
	protected final int row;

	public ListableItem(Conference conference, int row) {
		this.conference = conference;
		this.row = row;
	}

	/** The row's place in its list, from 0. */
	public final int getRow() {
		return row;
	}

	public abstract String getTitle();

	public abstract String getSubtitle();

	public abstract boolean showRank();

	public abstract boolean showLabel();

	public abstract String getLabel();

	public abstract int getLayoutType();

	public abstract String getImageUrl();

	public abstract boolean showImage();

	public abstract boolean isCircular();

	/**
	 * Receives the 1-based rank that ListableAdapter computes from getRow, and may return HTML.
	 */
	public abstract String formatRank(int rank);
}
