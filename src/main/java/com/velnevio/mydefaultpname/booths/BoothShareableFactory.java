/*
 * Static creation point for BoothShareable; the private constructor keeps the class itself from
 * being instantiated.
 */
package com.velnevio.mydefaultpname.booths;

import com.velnevio.mydefaultpname.dataset.BoothData;

/**
 * Makes the shareable of a booth (also what a booth view is logged with).
 */
public final class BoothShareableFactory {

	private BoothShareableFactory() {
	}

	public static BoothShareable create(BoothData boothData) {
		return new BoothShareable(boothData);
	}
}
