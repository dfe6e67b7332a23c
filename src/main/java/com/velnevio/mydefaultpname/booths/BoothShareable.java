/*
 * Wraps one BoothData and builds the share subject and text from it on every call, so edits to the
 * booth show up in the next share.
 */
package com.velnevio.mydefaultpname.booths;

import com.velnevio.mydefaultpname.dataset.BoothData;
import com.velnevio.mydefaultpname.utils.StringUtils;

/**
 * What sharing a booth sends: the company name as the subject; name, booth number, website and
 * e-mail as the text.
 */
public class BoothShareable {
	private final BoothData boothData;

	public BoothShareable(BoothData boothData) {
		this.boothData = boothData;
	}

	public BoothData getBoothData() {
		return boothData;
	}

	public String getSubject() {
		return boothData.getCompanyName();
	}

	public String getText() {
		// Example: a booth with number 12 and a website but no e-mail gives three lines, name,
		// "Booth 12" and the website; empty fields leave no blank line.
		StringBuilder sb = new StringBuilder(boothData.getCompanyName());
		if (StringUtils.isNotEmpty(boothData.getCompanyBoothNumber())) {
			sb.append("\nBooth ").append(boothData.getCompanyBoothNumber());
		}
		if (StringUtils.isNotEmpty(boothData.getCompanyWebsite())) {
			sb.append('\n').append(boothData.getCompanyWebsite());
		}
		if (StringUtils.isNotEmpty(boothData.getCompanyEmail())) {
			sb.append('\n').append(boothData.getCompanyEmail());
		}
		return sb.toString();
	}
}
