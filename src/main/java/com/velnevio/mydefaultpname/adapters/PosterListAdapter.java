/*
 * Draws each poster row in poster_list_row from the constructor's flags. The title is parsed as
 * HTML and prefixed with the poster number when there is one. The presenter name goes in the
 * subhead, and the thumbnail and bookmark icon are loaded through the ImageLoader. The PosterDao
 * and Conference arguments are not kept.
 */
package com.velnevio.mydefaultpname.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.posters.PosterDao;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.radiology2014.R;

import java.util.List;

/**
 * The rows of one section of posters: "(number) title", the presenter under it, the poster's
 * image and its bookmark state.
 */
public final class PosterListAdapter extends ArrayAdapter<PosterData> {

	final ImageLoader imageLoader;
	final boolean showBookmark;
	final boolean showThumbnail;
	final boolean enabled;
	final boolean showPresenter;
	private final LayoutInflater inflater;

	public PosterListAdapter(Context context, List<PosterData> posters, PosterDao store,
			ImageLoader imageLoader, boolean showBookmark, boolean showThumbnail, boolean enabled,
			boolean showPresenter, Conference conf) {
		super(context, R.layout.poster_list_row, posters);
		this.imageLoader = imageLoader;
		this.showBookmark = showBookmark;
		this.showThumbnail = showThumbnail;
		this.enabled = enabled;
		this.showPresenter = showPresenter;
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * One flag decides for every row, so the list is either fully tappable or not tappable at all.
	 */
	@Override
	public boolean isEnabled(int position) {
		return enabled;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.poster_list_row, parent, false);
		}
		PosterData p = getItem(position);
		TextView title = (TextView) convertView.findViewById(R.id.list_content);
		TextView subhead = (TextView) convertView.findViewById(R.id.list_subhead);
		ImageView thumbnail = (ImageView) convertView.findViewById(R.id.list_icon);
		ImageView bookmark = (ImageView) convertView.findViewById(R.id.bookmarked);

		if (StringUtils.isNotEmpty(p.getPosterNumber())) {
			// The title passes through Html.fromHtml, so markup in it is rendered. Number "P7"
			// with title "Lungs" shows as "(P7) Lungs".
			title.setText(Html.fromHtml("(" + p.getPosterNumber() + ") " + p.getPosterTitle()));
		} else {
			title.setText(Html.fromHtml(String.valueOf(p.getPosterTitle())));
		}

		// Null name parts become empty strings. First name "Ann" with a null last name gives "Ann
		// ", which is trimmed to "Ann". Two nulls give " ", which trims to empty and hides the
		// line.
		String presenter = (p.getPosterPresenterFirstName() == null ? "" : p.getPosterPresenterFirstName())
				+ " " + (p.getPosterPresenterLastname() == null ? "" : p.getPosterPresenterLastname());
		if (showPresenter && presenter.trim().length() > 0) {
			subhead.setText(presenter.trim());
			subhead.setVisibility(View.VISIBLE);
		} else {
			subhead.setVisibility(View.GONE);
		}

		// The pending display for this ImageView is cancelled before the thumbnail is chosen. This
		// also covers the path that only hides the view.
		imageLoader.cancelDisplay(thumbnail);
		if (showThumbnail && StringUtils.isNotEmpty(p.getPosterImageURL())) {
			thumbnail.setVisibility(View.VISIBLE);
			imageLoader.displayImage(thumbnail, p.getPosterImageURL());
		} else {
			thumbnail.setVisibility(View.GONE);
		}

		// The bookmark icon appears only when bookmarks are enabled and the poster's flag reads as
		// true.
		if (showBookmark && StringUtils.isTrue(p.getBookmarked())) {
			bookmark.setVisibility(View.VISIBLE);
			// The icon is a packaged drawable, named by a drawable URI and loaded through the same
			// ImageLoader as the thumbnails.
			imageLoader.displayImage(bookmark, "drawable://2130837680");
		} else {
			bookmark.setVisibility(View.GONE);
		}
		return convertView;
	}
}
