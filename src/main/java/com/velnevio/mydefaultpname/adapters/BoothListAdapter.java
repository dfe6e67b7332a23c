package com.velnevio.mydefaultpname.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevio.mydefaultpname.booths.BoothManager;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.dataset.BoothData;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.radiology2014.R;

import java.util.List;

/**
 * A list of booths (name, booth number, logo, bookmark) in the given row layout, or, made with
 * just a list of strings, a list of exhibitor categories (R.layout.menu_list_row).
 */
public class BoothListAdapter extends BaseAdapter {

	final Context context;
	final int rowLayout;
	final List items;
	final BoothManager boothManager;
	final int ordering;
	final boolean showBookmark;
	final ImageLoader imageLoader;
	final boolean showExBooths;
	final boolean hideExLogos;
	final Conference event;
	/** True when the rows are category strings. */
	final boolean categories;

	/** Category rows. */
	public BoothListAdapter(Context context, List categories) {
		this.context = context;
		this.rowLayout = R.layout.menu_list_row;
		this.items = categories;
		this.boothManager = null;
		this.ordering = 3;
		this.showBookmark = false;
		this.imageLoader = null;
		this.showExBooths = false;
		this.hideExLogos = true;
		this.event = null;
		this.categories = true;
	}

	/** Booth rows; with ordering 1 (booth number) the number leads the name. */
	public BoothListAdapter(Context context, int rowLayout, List<BoothData> booths, BoothManager boothManager,
			int ordering, boolean showBookmark, ImageLoader imageLoader, boolean showExBooths, boolean hideExLogos,
			Conference event) {
		this.context = context;
		this.rowLayout = rowLayout;
		this.items = booths;
		this.boothManager = boothManager;
		this.ordering = ordering;
		this.showBookmark = showBookmark;
		this.imageLoader = imageLoader;
		this.showExBooths = showExBooths;
		this.hideExLogos = hideExLogos;
		this.event = event;
		this.categories = false;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(rowLayout, parent, false);
		}
		TextView title = (TextView) view.findViewById(R.id.list_content);
		if (categories) {
			title.setText((String) items.get(position));
			return view;
		}
		BoothData booth = (BoothData) items.get(position);
		if (ordering == 1 && showExBooths) {
			title.setText(booth.getCompanyBoothNumber() + "  " + booth.getCompanyName());
		} else {
			title.setText(booth.getCompanyName());
		}
		TextView subhead = (TextView) view.findViewById(R.id.list_subhead);
		if (showExBooths && StringUtils.isNotEmpty(booth.getCompanyBoothNumber())) {
			subhead.setVisibility(View.VISIBLE);
			subhead.setText("Booth " + booth.getCompanyBoothNumber());
		} else {
			subhead.setVisibility(View.GONE);
		}
		ImageView icon = (ImageView) view.findViewById(R.id.list_icon);
		if (!hideExLogos && booth.hasLogo()) {
			icon.setVisibility(View.VISIBLE);
			imageLoader.displayImage(icon, booth.getBitmapURL());
		} else {
			icon.setVisibility(View.GONE);
		}
		BoothBookmarkToggle.bind((ImageView) view.findViewById(R.id.bookmarked), booth, showBookmark, boothManager, this);
		return view;
	}
}
