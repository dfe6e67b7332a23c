/*
 * Keeps two label maps, one for ordinary footers and one for booth footers, built once in a lazily
 * created singleton. createButton picks the map the builder asks for and makes a text button
 * showing that label or the raw id. It gives the bookmark button its on or off icon and wires the
 * tap back to the builder with the id.
 */
package com.velnevio.mydefaultpname.menu;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnevio.mydefaultpname.menu.footer.FooterMenuBuilder;
import com.velnevio.radiology2014.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Makes the footer / secondary-menu buttons from their ids (the codes of the config's button
 * lists). A tap goes to FooterMenuBuilder.onButtonClick with the id.
 */
public final class MenuButtonFactory {

	public static final String BOOKMARK = "1";
	public static final String SHARE = "10";
	public static final String FACEBOOK = "44";
	public static final String TWITTER = "45";
	/**
	 * Shares the value "1" with BOOKMARK, so id "1" reads "Favorite" in an ordinary footer and
	 * "Meeting" in a booth footer.
	 */
	public static final String BOOTH_MEETING = "1";

	/**
	 * Created by the first getInstance call and kept for the rest of the process.
	 */
	private static MenuButtonFactory instance = null;

	/** Labels by button id; the booth footer has its own for the ids it reads differently. */
	private final Map<String, String> labels = new HashMap<String, String>();
	private final Map<String, String> boothLabels = new HashMap<String, String>();

	private MenuButtonFactory() {
		labels.put(BOOKMARK, "Favorite");
		labels.put("3", "Notes");
		labels.put("63", "Notes");
		labels.put("64", "Notes");
		labels.put("48", "Slides");
		labels.put("52", "Slides");
		labels.put("67", "Audio");
		labels.put("68", "Audio");
		labels.put(SHARE, "Share");
		labels.put("19", "Message");
		labels.put("36", "E-mail");
		labels.put("37", "Forward");
		labels.put("39", "Add Contact");
		labels.put(FACEBOOK, "Facebook");
		labels.put(TWITTER, "Twitter");
		labels.put("56", "Exhibitors");
		labels.put("58", "Categories");
		labels.put("60", "Hub");
		labels.put("62", "Booth #");
		boothLabels.put("8", "Message");
		boothLabels.put(SHARE, "Share");
		boothLabels.put(BOOTH_MEETING, "Meeting");
		boothLabels.put("43", "Favorite");
		boothLabels.put(FACEBOOK, "Facebook");
	}

	public static MenuButtonFactory getInstance() {
		if (instance == null) {
			instance = new MenuButtonFactory();
		}
		return instance;
	}

	/** Makes sure the factory (and its labels) exists before buttons are made. */
	public static void prepare() {
		getInstance();
	}

	/** A footer button for the id, laid out with an equal share of the footer's width. */
	public static View createButton(final String id, final FooterMenuBuilder builder) {
		MenuButtonFactory factory = getInstance();
		// Booth footers read only boothLabels, so an id present only in labels, such as "56", gets
		// no label there.
		String label = builder.isBoothMenu() ? factory.boothLabels.get(id) : factory.labels.get(id);
		TextView button = new TextView(builder.getActivity());
		// An id with no label shows the id itself, so "99" appears as the text 99.
		button.setText(label != null ? label : id);
		// The tag carries the id, so the view alone tells which button it is.
		button.setTag(id);
		button.setGravity(Gravity.CENTER);
		// A width of 0 with weight 1 splits the footer evenly, so four buttons take a quarter
		// each.
		button.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
		// Only the ordinary footer's bookmark button gets an icon, and only when the builder has
		// bookmark callbacks to ask. The icon shows the state at creation time and is not updated
		// here.
		if (!builder.isBoothMenu() && BOOKMARK.equals(id) && builder.hasBookmarkCallbacks()) {
			button.setCompoundDrawablesWithIntrinsicBounds(0,
					builder.isBookmarked() ? R.drawable.bookmark_on : R.drawable.bookmark_off, 0, 0);
		}
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				builder.onButtonClick(id, v);
			}
		});
		return button;
	}
}
