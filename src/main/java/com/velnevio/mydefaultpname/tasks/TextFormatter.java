/*
 * Splits the text once in the constructor; getText only indexes the array.
 */
package com.velnevio.mydefaultpname.tasks;

/**
 * The texts of the scavenger hunt, as the config holds them: one string, entries separated by
 * "@@@", counted from 0.
 */
public class TextFormatter {

	private final String[] texts;

	public TextFormatter(String tasksText) {
		// Limit -1 keeps trailing empty entries: "a@@@b@@@" gives "a", "b", ""; null gives no
		// entries.
		texts = tasksText == null ? new String[0] : tasksText.split("@@@", -1);
	}

	/** Entry n, or "" when the text has no such entry. */
	public String getText(int n) {
		return n >= 0 && n < texts.length ? texts[n] : "";
	}
}
