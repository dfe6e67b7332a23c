/*
 * Lists the four exhibitor screens, each with the fixed string that getName returns and that
 * serves as its fragment tag.
 */
package com.velnevio.mydefaultpname.actionbar.fragments;

/**
 * The fragments of the exhibitor hub; getName() is each one's fragment tag.
 */
public enum FragmentType {
	EXHIBITOR_MAP("exhibitorMap"),
	EXHIBITOR_LIST("exhibitorList"),
	EXHIBITOR_DISPLAY("exhibitorDisplay"),
	EXHIBITOR_HUB("exhibitorHub");

	private final String name;

	FragmentType(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
