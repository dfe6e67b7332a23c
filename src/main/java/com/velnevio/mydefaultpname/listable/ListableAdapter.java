/*
 * Array adapter that binds each ListableItem to a recycled listable_row view. It inflates a row
 * only when none is offered for reuse, looks up the row's five views, and sets each one from the
 * item. Images go through the given app ImageLoader with one of two option sets made once per
 * adapter.
 */
package com.velnevio.mydefaultpname.listable;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevio.mydefaultpname.images.DisplayOptionsBuilder;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.radiology2014.R;

import java.util.List;

/**
 * Draws ListableItem rows: rank (as HTML), image (round when the item asks), title, subtitle and
 * label, each only when the item shows it.
 */
public final class ListableAdapter extends ArrayAdapter<ListableItem> {

	private final ImageLoader imageLoader;
	/**
	 * Both option sets cache in memory and on disk. The round set adds the library's
	 * rounded-corner displayer and is chosen when the item is circular.
	 */
	private final ImageOptions plain = new DisplayOptionsBuilder().cacheInMemory().cacheOnDisk(true).build();
	private final ImageOptions round = new DisplayOptionsBuilder().cacheInMemory().cacheOnDisk(true).roundCorners().build();

	public ListableAdapter(Context context, List<ListableItem> items, ImageLoader imageLoader) {
		super(context, R.layout.listable_row, items);
		this.imageLoader = imageLoader;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row keeps the texts, visibility and pending image of the item it showed
		// before, which is why every branch below sets visibility both ways.
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.listable_row, parent, false);
		}
		ListableItem item = getItem(position);
		TextView rank = (TextView) convertView.findViewById(R.id.rank);
		TextView title = (TextView) convertView.findViewById(R.id.list_content);
		TextView subtitle = (TextView) convertView.findViewById(R.id.list_subhead);
		TextView label = (TextView) convertView.findViewById(R.id.row_label);
		ImageView image = (ImageView) convertView.findViewById(R.id.list_icon);

		if (item.showRank()) {
			// Rows count from 0, so the first row is ranked 1. formatRank may return markup, which
			// Html.fromHtml turns into styled text.
			rank.setText(Html.fromHtml(item.formatRank(item.getRow() + 1)));
			rank.setVisibility(View.VISIBLE);
		} else {
			rank.setVisibility(View.GONE);
		}
		title.setText(item.getTitle());
		subtitle.setText(item.getSubtitle());
		if (item.showLabel()) {
			label.setText(item.getLabel());
			label.setVisibility(View.VISIBLE);
		} else {
			label.setVisibility(View.GONE);
		}
		// Cancels any load still aimed at this reused image view, so an earlier item's picture
		// cannot arrive after the new one.
		imageLoader.cancelDisplay(image);
		// An item that asks for an image but has no url, as judged by StringUtils.isNotEmpty, gets
		// its image view hidden instead of an empty frame.
		if (item.showImage() && StringUtils.isNotEmpty(item.getImageUrl())) {
			image.setVisibility(View.VISIBLE);
			imageLoader.displayImage(image, item.getImageUrl(), item.isCircular() ? round : plain);
		} else {
			image.setVisibility(View.GONE);
		}
		return convertView;
	}
}
