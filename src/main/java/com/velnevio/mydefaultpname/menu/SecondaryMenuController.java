/*
 * Turns the event's menus JSON into views. setUp parses the JSON with Gson and hides the menu when
 * parsing gives nothing. Otherwise it loads the background, adds one tappable column per item into
 * iconLayout, and adds a footer row of MenuButtonFactory buttons below the items. Item taps go to
 * HomeMenuNavigator with the item's action number, and footer taps go to the given
 * FooterMenuBuilder.
 */
package com.velnevio.mydefaultpname.menu;

import java.util.List;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.home.HomeMenuNavigator;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.menu.footer.FooterMenuBuilder;
import com.velnevio.mydefaultpname.utils.StringUtils;

/**
 * The home screen's secondary menu, built from the event's menus JSON:
 * {"background": image address, "items": [{"icon": image address, "label": text, "action": home
 * menu location}], "footer": [footer button ids, e.g. "44" facebook, "45" twitter]}.
 * Without a menu the secondary menu is hidden.
 */
public final class SecondaryMenuController {

	/** The menus JSON (Gson fills the fields by name). */
	static final class Menu {
		String background;
		List<Item> items;
		List<String> footer;
	}

	static final class Item {
		String icon;
		String label;
		/**
		 * Gson leaves this at 0 when an item has no action, and 0 is then what the tap passes on.
		 */
		int action;
	}

	private final Activity activity;
	private final ImageLoader imageLoader;
	private final Conference conference;

	public SecondaryMenuController(Activity activity, ImageLoader imageLoader, Conference conference) {
		this.activity = activity;
		this.imageLoader = imageLoader;
		this.conference = conference;
	}

	/** Fills the menu views; hides the menu when the event has no usable menu. */
	public void setUp(String menusJson, ImageView background, RelativeLayout menuLayout,
			LinearLayout iconLayout, FooterMenuBuilder footer) {
		Menu menu = null;
		// Empty JSON and malformed JSON both end as no menu.
		if (StringUtils.isNotEmpty(menusJson)) {
			try {
				menu = new Gson().fromJson(menusJson, Menu.class);
			} catch (JsonParseException e) {
				menu = null;
			}
		}
		if (menu == null) {
			menuLayout.setVisibility(View.GONE);
			return;
		}
		menuLayout.setVisibility(View.VISIBLE);
		if (StringUtils.isNotEmpty(menu.background)) {
			imageLoader.displayImage(background, menu.background);
		}
		// Clearing first keeps a repeated setUp from stacking a second set of items.
		iconLayout.removeAllViews();
		// Missing lists stay null after Gson, hence the null checks here and for the footer.
		if (menu.items != null) {
			for (final Item item : menu.items) {
				iconLayout.addView(createItemView(item));
			}
		}
		if (menu.footer != null && !menu.footer.isEmpty()) {
			LinearLayout footerLayout = new LinearLayout(activity);
			footerLayout.setOrientation(LinearLayout.HORIZONTAL);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			// Anchors the footer under the icons by the icon layout's id.
			lp.addRule(RelativeLayout.BELOW, iconLayout.getId());
			footerLayout.setLayoutParams(lp);
			// The builder receives the event before any button is made from it.
			footer.setEvent(conference);
			for (String id : menu.footer) {
				// These layout params replace the ones createButton set, keeping the same even
				// split.
				footerLayout.addView(MenuButtonFactory.createButton(id, footer),
						new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			}
			menuLayout.addView(footerLayout);
		}
	}

	private View createItemView(final Item item) {
		LinearLayout itemView = new LinearLayout(activity);
		itemView.setOrientation(LinearLayout.VERTICAL);
		// A width of 0 with weight 1 gives every item an equal share of the row, so three items
		// take a third each.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0,
				ViewGroup.LayoutParams.WRAP_CONTENT, 1);
		itemView.setLayoutParams(lp);
		// An item without an icon or a label still gets its column and stays tappable.
		if (StringUtils.isNotEmpty(item.icon)) {
			ImageView icon = new ImageView(activity);
			// adjustViewBounds with a wrap-content height lets the icon keep its aspect ratio
			// across the column's width.
			icon.setAdjustViewBounds(true);
			itemView.addView(icon, new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			imageLoader.displayImage(icon, item.icon);
		}
		if (StringUtils.isNotEmpty(item.label)) {
			TextView label = new TextView(activity);
			label.setText(item.label);
			label.setGravity(android.view.Gravity.CENTER_HORIZONTAL);
			itemView.addView(label);
		}
		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				HomeMenuNavigator.navigateTo(activity, item.action);
			}
		});
		return itemView;
	}
}
