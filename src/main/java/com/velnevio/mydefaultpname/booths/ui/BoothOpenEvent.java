/*
 * Carries only the tapped booth's id as a string, not the booth record.
 */
package com.velnevio.mydefaultpname.booths.ui;

/**
 * EventBus event: a booth was tapped on the map.
 */
public class BoothOpenEvent {
	private final String boothId;

	public BoothOpenEvent(String boothId) {
		this.boothId = boothId;
	}

	public String getBoothId() {
		return boothId;
	}
}
