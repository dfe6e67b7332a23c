/*
 * Carries the list of booths now shown, so subscribers can work from the same list instead of
 * running their own query.
 */
package com.velnevio.mydefaultpname.booths.ui;

import com.velnevio.mydefaultpname.dataset.BoothData;

import java.util.List;

/**
 * EventBus event: the exhibitor list now shows these booths.
 */
public class BoothListUpdateEvent {
	private final List<BoothData> booths;

	public BoothListUpdateEvent(List<BoothData> booths) {
		this.booths = booths;
	}

	public List<BoothData> getBooths() {
		return booths;
	}
}
