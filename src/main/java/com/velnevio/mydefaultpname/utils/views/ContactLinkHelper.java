/*
 * Fills contact text views from optional values, making links of phone numbers and e-mail
 * addresses, or applies a caller-chosen visibility when there is nothing to show.
 */
package com.velnevio.mydefaultpname.utils.views;

import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

import com.velnevio.mydefaultpname.utils.StringUtils;

/**
 * Fills contact text views, or hides them when there is nothing to show.
 */
public final class ContactLinkHelper {

	private ContactLinkHelper() {
	}

	/**
	 * Shows text (or link when text is empty), with the phone numbers and e-mail addresses in it linked;
	 * when link is empty, applies visibilityIfEmpty instead.
	 */
	public static void setContactLink(TextView view, String text, String link, int visibilityIfEmpty) {
		// Visibility depends on link alone; an empty text with a link present still shows, using
		// the link as the text.
		if (StringUtils.isEmpty(link)) {
			view.setVisibility(visibilityIfEmpty);
			return;
		}
		view.setText(StringUtils.isEmpty(text) ? link : text);
		// Linkify scans the text just set, so only numbers and addresses inside the shown text
		// become links.
		Linkify.addLinks(view, Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS);
		// Visibility is set explicitly to undo a hiding applied by an earlier call on the same
		// view.
		view.setVisibility(View.VISIBLE);
	}

	/** Shows text when valueToTest is not empty; otherwise applies visibilityIfEmpty. */
	public static void setTextOrHide(TextView view, String valueToTest, String textToShow, int visibilityIfEmpty) {
		if (StringUtils.isEmpty(valueToTest)) {
			view.setVisibility(visibilityIfEmpty);
		} else {
			view.setText(textToShow);
			view.setVisibility(View.VISIBLE);
		}
	}
}
