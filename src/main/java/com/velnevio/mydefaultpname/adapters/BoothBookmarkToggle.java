package com.velnevio.mydefaultpname.adapters;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.booths.BoothManager;
import com.velnevio.mydefaultpname.dataset.BoothData;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.radiology2014.R;

/**
 * The bookmark icon of a booth row: shows the booth's bookmark and toggles and saves it on a tap.
 */
final class BoothBookmarkToggle implements View.OnClickListener {
	private final BoothData booth;
	private final BoothManager boothManager;
	private final BaseAdapter adapter;

	private BoothBookmarkToggle(BoothData booth, BoothManager boothManager, BaseAdapter adapter) {
		this.booth = booth;
		this.boothManager = boothManager;
		this.adapter = adapter;
	}

	static void bind(ImageView bookmark, BoothData booth, boolean show, BoothManager boothManager, BaseAdapter adapter) {
		if (bookmark == null) {
			return;
		}
		if (!show) {
			bookmark.setVisibility(View.GONE);
			return;
		}
		bookmark.setVisibility(View.VISIBLE);
		bookmark.setImageResource(StringUtils.isTrue(booth.getBookmarked()) ? R.drawable.bookmark_on : R.drawable.bookmark_off);
		bookmark.setOnClickListener(new BoothBookmarkToggle(booth, boothManager, adapter));
	}

	@Override
	public void onClick(View v) {
		booth.setBookmarked(StringUtils.isTrue(booth.getBookmarked()) ? "0" : "1");
		boothManager.update(booth);
		adapter.notifyDataSetChanged();
	}
}
