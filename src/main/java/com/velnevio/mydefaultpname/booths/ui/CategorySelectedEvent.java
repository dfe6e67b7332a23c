/*
 * Carries the picked category as plain text; subscribers receive only the string.
 */
package com.velnevio.mydefaultpname.booths.ui;

/**
 * EventBus event: an exhibitor category was picked in the list.
 */
public class CategorySelectedEvent {
	private final String category;

	public CategorySelectedEvent(String category) {
		this.category = category;
	}

	public String getCategory() {
		return category;
	}
}
