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
 * The exhibitor hub's start page: opens the map (MapSelectEvent) or fetches the exhibitors
 * again (HubRefreshEvent). The list orderings are on the hub's footer menu.
 */
public class ExhibitorHubFrag extends ESFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.exhibitor_hub_frag, container, false);
		view.findViewById(R.id.hub_map).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventBus.getDefault().post(new MapSelectEvent());
			}
		});
		view.findViewById(R.id.hub_refresh).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventBus.getDefault().post(new HubRefreshEvent());
			}
		});
		return view;
	}

	@Override
	public String getFragmentTag() {
		return FragmentType.EXHIBITOR_HUB.getName();
	}
}
