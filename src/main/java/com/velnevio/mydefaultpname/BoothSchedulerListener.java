/*
 * Holds nothing: the constructor ignores the activity it is given.
 */
package com.velnevio.mydefaultpname;

/**
 * Handed to the booth footer by BoothDisplayActivity; no footer button of the app schedules a
 * booth, so it has nothing to do.
 */
public class BoothSchedulerListener {

	public BoothSchedulerListener(BoothDisplayActivity activity) {
	}
}
