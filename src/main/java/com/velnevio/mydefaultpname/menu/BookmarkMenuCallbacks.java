/*
 * Two calls with no state of their own: one flips the bookmark, and the other reports its current
 * state.
 */
package com.velnevio.mydefaultpname.menu;

/**
 * What the footer's bookmark button ("1") acts on: it toggles the bookmark and shows its state.
 */
public interface BookmarkMenuCallbacks {
	void toggleBookmark();

	boolean isBookmarked();
}
