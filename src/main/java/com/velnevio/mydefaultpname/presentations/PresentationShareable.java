/*
 * Builds the share subject and body from a presentation and its presenters. The body puts each
 * part on its own line and leaves out parts that have no data.
 */
package com.velnevio.mydefaultpname.presentations;

import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.util.List;

/**
 * What sharing a presentation sends: its title as the subject, and title, presenters and when/where as the text.
 */
public class PresentationShareable {

	private final Presentation presentation;
	private final List<PresenterData> presenters;

	public PresentationShareable(Presentation presentation, List<PresenterData> presenters) {
		this.presentation = presentation;
		this.presenters = presenters;
	}

	public String getSubject() {
		return presentation.getTitle();
	}

	public String getText() {
		StringBuilder sb = new StringBuilder(presentation.getTitle());
		StringBuilder names = new StringBuilder();
		// presenters must not be null; null entries are skipped, and names are written as "first
		// last", joined with ", ".
		for (PresenterData p : presenters) {
			if (p == null) {
				continue;
			}
			if (names.length() > 0) {
				names.append(", ");
			}
			names.append(p.getFn()).append(' ').append(p.getLn());
		}
		if (names.length() > 0) {
			sb.append('\n').append(names);
		}
		// Date and times, such as "Mon 09:00 - 09:30", appear only when a display date is set; the
		// room line needs a non-empty room.
		if (presentation.getDisplayDate() != null) {
			sb.append('\n').append(presentation.getDisplayDate()).append(' ')
					.append(presentation.getStartTime()).append(" - ").append(presentation.getEndTime());
		}
		if (StringUtils.isNotEmpty(presentation.getRoom())) {
			sb.append("\nRoom: ").append(presentation.getRoom());
		}
		return sb.toString();
	}
}
