/*
 * Binds rows of either booths or category strings into one layout. getView checks each item's
 * type, so a single list could hold both kinds. Booth rows draw the title and subhead, plus the
 * logo through the ImageLoader, and the bookmark icon. Tapping the bookmark flips the booth's
 * flag, saves it through the BoothManager and redraws the list. Subclasses change only the subhead
 * line, by overriding subhead.
 */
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
	/**
	 * The list is raw because it holds either String categories or BoothData booths.
	 */
	final List items;
	final BoothManager boothManager;
	final int ordering;
	final boolean showBookmark;
	final ImageLoader imageLoader;
	final boolean showExBooths;
	final boolean hideExLogos;

	/** Category rows. */
	public BoothListAdapter(Context context, List categories) {
		// Category rows never reach the booth-only code, so the null BoothManager and ImageLoader
		// are never used on this path.
		this(context, R.layout.menu_list_row, categories, null, 3, false, null, false, true, null);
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
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the view draws no rows.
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
		// A recycled row keeps its old text and visibility. Every branch below therefore sets each
		// view it uses again.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(rowLayout, parent, false);
		}
		TextView title = (TextView) view.findViewById(R.id.list_content);
		// A String item is drawn as a category row and returns at once. The subhead, icon and
		// bookmark views are left untouched.
		if (items.get(position) instanceof String) {
			// a category row
			title.setText((String) items.get(position));
			return view;
		}
		final BoothData booth = (BoothData) items.get(position);
		// With booth-number ordering and booths shown, booth "12" of "Acme" is titled "12  Acme",
		// with two spaces between. Otherwise the title is just the name.
		if (ordering == 1 && showExBooths) {
			title.setText(booth.getCompanyBoothNumber() + "  " + booth.getCompanyName());
		} else {
			title.setText(booth.getCompanyName());
		}
		TextView subhead = (TextView) view.findViewById(R.id.list_subhead);
		String sub = subhead(booth);
		subhead.setText(sub);
		// An empty or null subhead collapses the line, so the name sits alone in the row.
		subhead.setVisibility(StringUtils.isNotEmpty(sub) ? View.VISIBLE : View.GONE);
		ImageView icon = (ImageView) view.findViewById(R.id.list_icon);
		// The logo loads only if logos are not hidden and the booth has one. Otherwise the icon is
		// hidden so a recycled row shows no old logo.
		if (!hideExLogos && booth.hasLogo()) {
			icon.setVisibility(View.VISIBLE);
			imageLoader.displayImage(icon, booth.getBitmapURL());
		} else {
			icon.setVisibility(View.GONE);
		}
		ImageView bookmark = (ImageView) view.findViewById(R.id.bookmarked);
		// With bookmarks off, the icon is hidden and no click listener is set.
		if (!showBookmark) {
			bookmark.setVisibility(View.GONE);
			return view;
		}
		bookmark.setVisibility(View.VISIBLE);
		bookmark.setImageResource(StringUtils.isTrue(booth.getBookmarked()) ? R.drawable.bookmark_on : R.drawable.bookmark_off);
		// Each bind replaces the listener, so the click acts on the booth now in this row and not
		// on one drawn here earlier.
		bookmark.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The flag is the string "1" or "0". It is flipped, saved through the
				// BoothManager, and then notifyDataSetChanged redraws the icon from the new value.
				booth.setBookmarked(StringUtils.isTrue(booth.getBookmarked()) ? "0" : "1");
				boothManager.update(booth);
				notifyDataSetChanged();
			}
		});
		return view;
	}

	/** The line under the name: the booth number where booths are shown, else none. */
	String subhead(BoothData booth) {
		// With booths shown and number "12", this gives "Booth 12". An empty number or hidden
		// booths give null.
		return showExBooths && StringUtils.isNotEmpty(booth.getCompanyBoothNumber())
				? "Booth " + booth.getCompanyBoothNumber() : null;
	}
}
