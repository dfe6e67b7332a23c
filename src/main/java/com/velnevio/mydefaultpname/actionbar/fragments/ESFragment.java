/*
 * Base fragment that gets a shared image loader in onCreate and registers with the default
 * EventBus when registersForEvents says so, unregistering in onDestroy. The event id comes from
 * the arguments, and the conference is fetched lazily from the application.
 */
package com.velnevio.mydefaultpname.actionbar.fragments;

import android.app.Fragment;
import android.os.Bundle;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.images.ImageLoaderFactory;

import de.greenrobot.event.EventBus;

/**
 * Base of the exhibitor hub's fragments. The event id comes in the "eventIdExtra" argument;
 * fragments that registersForEvents() get their onEventMainThread handlers called by EventBus
 * between onCreate and onDestroy.
 */
public abstract class ESFragment extends Fragment {

	public static final String EVENT_ID_KEY = "eventIdExtra";

	protected ImageLoader imageLoader = null;
	private Conference eventInfo = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		imageLoader = ImageLoaderFactory.getImageLoader(0);
		// registersForEvents must return the same value in onCreate and onDestroy, or registration
		// and unregistration will not pair up.
		if (registersForEvents()) {
			EventBus.getDefault().register(this);
		}
	}

	@Override
	public void onDestroy() {
		if (registersForEvents()) {
			EventBus.getDefault().unregister(this);
		}
		super.onDestroy();
	}

	/** The tag the fragment is added under: its FragmentType's name. */
	public abstract String getFragmentTag();

	public boolean registersForEvents() {
		return false;
	}

	public String getEventId() {
		// Null when the fragment was created without arguments.
		return getArguments() == null ? null : getArguments().getString(EVENT_ID_KEY);
	}

	public Conference getEventInfo() {
		// Fetched on first use and cached, so later calls return the same conference even if the
		// application's current one changes.
		if (eventInfo == null) {
			eventInfo = EventScribeApplication.getCurrentConference();
		}
		return eventInfo;
	}
}
