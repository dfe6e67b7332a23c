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
 * Booth cells (logo, name, booth number or sponsor level, bookmark) for the sponsor grid and the
 * exhibitor hub's list. With label mode 2 (booth-number order) the booth number leads the name.
 */
public class BoothGridAdapter extends BaseAdapter {

	final Context context;
	final List<BoothData> booths;
	final BoothManager boothManager;
	final int ordering;
	final boolean showBookmark;
	final ImageLoader imageLoader;
	final boolean showExBooths;
	final boolean hideExLogos;
	final Conference event;
	final int labelMode;

	/** Used by the exhibitor hub's list: bookmarks shown, label mode given. */
	public BoothGridAdapter(Context context, List<BoothData> booths, BoothManager boothManager, int ordering,
			ImageLoader imageLoader, boolean showExBooths, boolean hideExLogos, Conference event, int labelMode) {
		this(context, booths, boothManager, ordering, true, imageLoader, showExBooths, hideExLogos, event, labelMode);
	}

	/** Used by the search screen; the label mode follows the ordering (1 = booth number). */
	public BoothGridAdapter(Context context, List<BoothData> booths, BoothManager boothManager, int ordering,
			boolean showBookmark, ImageLoader imageLoader, boolean showExBooths, boolean hideExLogos, Conference event) {
		this(context, booths, boothManager, ordering, showBookmark, imageLoader, showExBooths, hideExLogos, event,
				ordering == 1 ? 2 : 1);
	}

	private BoothGridAdapter(Context context, List<BoothData> booths, BoothManager boothManager, int ordering,
			boolean showBookmark, ImageLoader imageLoader, boolean showExBooths, boolean hideExLogos, Conference event,
			int labelMode) {
		this.context = context;
		this.booths = booths;
		this.boothManager = boothManager;
		this.ordering = ordering;
		this.showBookmark = showBookmark;
		this.imageLoader = imageLoader;
		this.showExBooths = showExBooths;
		this.hideExLogos = hideExLogos;
		this.event = event;
		this.labelMode = labelMode;
	}

	@Override
	public int getCount() {
		return booths == null ? 0 : booths.size();
	}

	@Override
	public Object getItem(int position) {
		return booths.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.booth_grid_item, parent, false);
		}
		final BoothData booth = booths.get(position);
		TextView title = (TextView) view.findViewById(R.id.list_content);
		TextView subhead = (TextView) view.findViewById(R.id.list_subhead);
		ImageView icon = (ImageView) view.findViewById(R.id.list_icon);
		ImageView bookmark = (ImageView) view.findViewById(R.id.bookmarked);

		if (labelMode == 2 && showExBooths) {
			title.setText(booth.getCompanyBoothNumber() + "  " + booth.getCompanyName());
		} else {
			title.setText(booth.getCompanyName());
		}
		String sub = showExBooths && StringUtils.isNotEmpty(booth.getCompanyBoothNumber())
				? "Booth " + booth.getCompanyBoothNumber() : booth.getSponsorLevel();
		subhead.setText(sub);
		subhead.setVisibility(StringUtils.isNotEmpty(sub) ? View.VISIBLE : View.GONE);

		if (!hideExLogos && booth.hasLogo()) {
			icon.setVisibility(View.VISIBLE);
			imageLoader.displayImage(icon, booth.getBitmapURL());
		} else {
			icon.setVisibility(View.GONE);
		}
		BoothBookmarkToggle.bind(bookmark, booth, showBookmark, boothManager, this);
		return view;
	}
}
