/*
 * Carries the changed booth object itself, so subscribers can redraw its row without reading it
 * from the database again.
 */
package com.velnevio.mydefaultpname.booths.ui;

import com.velnevio.mydefaultpname.dataset.BoothData;

/**
 * EventBus event: the booth's visited flag was changed (and saved).
 */
public class BoothVisitedEvent {
	private final BoothData booth;

	public BoothVisitedEvent(BoothData booth) {
		this.booth = booth;
	}

	public BoothData getBooth() {
		return booth;
	}
}
