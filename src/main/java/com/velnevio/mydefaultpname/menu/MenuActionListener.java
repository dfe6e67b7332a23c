/*
 * Single-method callback in which the id arrives as the string code, not as a number.
 */
package com.velnevio.mydefaultpname.menu;

/**
 * Receives the taps on footer / secondary-menu buttons made by MenuButtonFactory, with the
 * button's id (the code from the config's button list, e.g. "56").
 */
public interface MenuActionListener {
	void onMenuAction(String buttonId);
}
