/*
 * Builds its view in code as a single ImageView and hands the config's exMapImage address to the
 * shared image loader, which fills it.
 */
package com.velnevio.mydefaultpname.booths.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.actionbar.fragments.ESFragment;
import com.velnevio.mydefaultpname.actionbar.fragments.FragmentType;

/**
 * The exhibit hall's floor plan: the config's exMapImage.
 */
public class ExhibitorMapFrag extends ESFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// No layout is inflated; this image view is the fragment's whole view.
		ImageView map = new ImageView(getActivity());
		imageLoader.displayImage(map, getEventInfo().getConfig().getExMapImage());
		return map;
	}

	@Override
	public String getFragmentTag() {
		return FragmentType.EXHIBITOR_MAP.getName();
	}
}
