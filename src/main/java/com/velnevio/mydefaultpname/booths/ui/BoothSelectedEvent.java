/*
 * Carries only the picked booth's id as a string, not the booth record.
 */
package com.velnevio.mydefaultpname.booths.ui;

/**
 * EventBus event: a booth was picked in the exhibitor list.
 */
public class BoothSelectedEvent {
	private final String boothId;

	public BoothSelectedEvent(String boothId) {
		this.boothId = boothId;
	}

	public String getBoothId() {
		return boothId;
	}
}
