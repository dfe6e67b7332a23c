/*
 * Maps a FragmentType to a new, empty exhibitor fragment and attaches the caller's arguments to
 * it. The class has a private constructor, so it is used only through its static method.
 */
package com.velnevio.mydefaultpname.actionbar.fragments;

import android.os.Bundle;

import com.velnevio.mydefaultpname.booths.ui.ExhibitorDisplayFrag;
import com.velnevio.mydefaultpname.booths.ui.ExhibitorHubFrag;
import com.velnevio.mydefaultpname.booths.ui.ExhibitorListFrag;
import com.velnevio.mydefaultpname.booths.ui.ExhibitorMapFrag;

/**
 * Creates the fragment for a FragmentType with its arguments.
 */
public final class FragmentFactory {

	private FragmentFactory() {
	}

	public static ESFragment newFragment(FragmentType type, Bundle args) {
		ESFragment frag;
		switch (type) {
		case EXHIBITOR_HUB:
			frag = new ExhibitorHubFrag();
			break;
		case EXHIBITOR_LIST:
			frag = new ExhibitorListFrag();
			break;
		case EXHIBITOR_MAP:
			frag = new ExhibitorMapFrag();
			break;
		// EXHIBITOR_DISPLAY ends up here, and so does any type without its own case.
		default:
			frag = new ExhibitorDisplayFrag();
			break;
		}
		// The Bundle is attached before the fragment is returned, so the fragment can read its
		// arguments once it is created.
		frag.setArguments(args);
		return frag;
	}
}
