/*
 * Shows the hub's start page and turns a tap on its map entry into a MapSelectEvent on the default
 * EventBus. Whatever hosts the hub decides what to show next. The fragment keeps no state of its
 * own.
 */
package com.velnevio.mydefaultpname.booths.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velnevio.mydefaultpname.actionbar.fragments.ESFragment;
import com.velnevio.mydefaultpname.actionbar.fragments.FragmentType;
import com.velnevio.radiology2014.R;

import de.greenrobot.event.EventBus;

/**
 * The exhibitor hub's start page; its button opens the map (MapSelectEvent).
 */
public class ExhibitorHubFrag extends ESFragment implements View.OnClickListener {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.exhibitor_hub_frag, container, false);
		// Only R.id.hub_map gets this listener, so onClick does not need to check which view was
		// tapped.
		view.findViewById(R.id.hub_map).setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		EventBus.getDefault().post(new MapSelectEvent());
	}

	@Override
	public String getFragmentTag() {
		return FragmentType.EXHIBITOR_HUB.getName();
	}
}
