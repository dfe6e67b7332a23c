/*
 * Carries the changed booth object itself, so subscribers can redraw its row without reading it
 * from the database again.
 */
package com.velnevio.mydefaultpname.booths.ui;

import com.velnevio.mydefaultpname.dataset.BoothData;

/**
 * EventBus event: the booth's bookmark was changed (and saved).
 */
public class BoothBookmarkedEvent {
	private final BoothData booth;

	public BoothBookmarkedEvent(BoothData booth) {
		this.booth = booth;
	}

	public BoothData getBooth() {
		return booth;
	}
}
