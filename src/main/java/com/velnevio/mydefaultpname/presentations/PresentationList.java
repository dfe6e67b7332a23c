/*
 * A plain ArrayList of presentations; its two named methods just call add and get.
 */
package com.velnevio.mydefaultpname.presentations;

import com.velnevio.mydefaultpname.conference.Conference;

import java.util.ArrayList;

/**
 * Presentations of one conference, in the order they were added.
 */
public class PresentationList extends ArrayList<Presentation> {

	private static final long serialVersionUID = 1L;

	/** The callers name the list's conference; the list itself needs nothing of it. */
	public PresentationList(Conference conference) {
	}

	public void addPresentation(Presentation p) {
		add(p);
	}

	public Presentation presentationAt(int i) {
		// Throws IndexOutOfBoundsException when i is outside 0 to size() - 1.
		return get(i);
	}
}
