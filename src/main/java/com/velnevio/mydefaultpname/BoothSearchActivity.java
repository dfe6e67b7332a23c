/*
 * Lists sponsors or exhibitors from the booth database with text search, a visited filter, a
 * bookmark filter and, when exhibitor booths are shown, a sort footer. The ordering field selects
 * the mode: 1 sorts by booth number, 2 by name, and 3 shows a category list whose tap sets a
 * category filter and returns to name order. The set*Ord and toggleVisitedFilter handlers change
 * state and call refreshResults, whose search and populateAdapter overrides run the query and
 * build a grid, list or plain text adapter. The BoothManager is opened in onCreate and closed in
 * onDestroy.
 */
package com.velnevio.mydefaultpname;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnevio.mydefaultpname.actionbar.factory.ActionBarFactory;
import com.velnevio.mydefaultpname.adapters.BoothGridAdapter;
import com.velnevio.mydefaultpname.adapters.BoothListAdapter;
import com.velnevio.mydefaultpname.base.SearchBaseActivity;
import com.velnevio.mydefaultpname.booths.BoothManager;
import com.velnevio.mydefaultpname.db.QueryParams;
import com.velnevio.mydefaultpname.dataset.BoothData;
import com.velnevio.mydefaultpname.dataset.ConfigInfo;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.utils.AppConfigUtils;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ToastUtils;
import com.velnevio.radiology2014.R;

import java.util.Collections;
import java.util.List;

/**
 * Search activity for sponsors and exhibitors.
 *
 */
public class BoothSearchActivity extends SearchBaseActivity {
	
	public static String isExhibitorKey = "isExhibitor";
	public static String categoryKey = "category";
	ListAdapter adapter = null;
	/**
	 * Holds the last booth query; populateAdapter builds booth adapters from it rather than from
	 * the list it is given.
	 */
	List<BoothData> booths = null;

	TextView exhibitorNameOrdView = null;
	TextView boothNumberOrdView = null;
	TextView categoriesOrdView = null;
	BoothManager boothCache = null;
	/**
	 * 1 means booth numbers, 2 names (the default) and 3 categories, as set by the set*Ord
	 * handlers.
	 */
	volatile int ordering = 2;
	boolean sponsorsOnly = false;
	boolean exhibitorsOnly = false;
	String sponsorLabel = "";
	/**
	 * A category picked in category mode; it filters one booth query, and populateAdapter then
	 * clears it.
	 */
	String category = null;

	boolean visitedFilterOn = false;
	ImageView visitedFilterView = null;
	ConfigInfo configInfo = EventScribeApplication.getConfigInfo();

	// Puts all ordering buttons of the footer back into their unselected look
	static void resetOrderingButtons(BoothSearchActivity activity) {
		// Needs the three footer views, which onCreate finds only when hasExhibitorBooths() is
		// true; otherwise they are null.
		activity.exhibitorNameOrdView.setBackgroundResource(R.drawable.action_bar_footer_unselected);
		activity.exhibitorNameOrdView.setTextColor(activity.getResources().getColor(R.color.ios_actionbar_button));
		activity.boothNumberOrdView.setBackgroundResource(R.drawable.action_bar_footer_unselected);
		activity.boothNumberOrdView.setTextColor(activity.getResources().getColor(R.color.ios_actionbar_button));
		activity.categoriesOrdView.setTextColor(activity.getResources().getColor(R.color.ios_actionbar_button));
		activity.categoriesOrdView.setBackgroundResource(R.drawable.action_bar_footer_unselected);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Both flags are read before super.onCreate; getLayoutId, isSortable and the search code
		// read them.
		sponsorsOnly = getIntent().getBooleanExtra("isSponsors", false);
		exhibitorsOnly = getIntent().getBooleanExtra(isExhibitorKey, false);
		super.onCreate(savedInstanceState);

		visitedFilterView = (ImageView) this
				.findViewById(R.id.visited_filter);
		boothCache = new BoothManager(getApplicationContext(), getEventData());

		sponsorLabel = getIntent().getStringExtra("sponsorLabel");

		category = getIntent().getStringExtra("category");
		ordering = getIntent().getIntExtra("ordering", 2);

		// The sort footer is added only for exhibitor booths. It is pinned to the bottom of the
		// search layout, its gradient is set with setBackground where supported, and the holder is
		// laid out above it.
		if (hasExhibitorBooths()) {
			// Inflate and add the search ord overlay
			LayoutInflater inflater = (LayoutInflater) getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
			View searchFooter = inflater
					.inflate(R.layout.exhibitor_search_footer, null);
			ViewGroup searchView = (ViewGroup) findViewById(R.id.default_search_layout);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			searchView.addView(searchFooter, params);

			View sortFooter = findViewById(R.id.booth_search_footer);
			
			if (DeviceUtils.supportsSetBackground()) {
				sortFooter.setBackground(getResources().getDrawable(
						R.drawable.title_bar_gradient));
			} else {
				sortFooter.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.title_bar_gradient));
			}
			exhibitorNameOrdView = (TextView) sortFooter
					.findViewById(R.id.exhibitor_name_ord);
			boothNumberOrdView = (TextView) sortFooter
					.findViewById(R.id.booth_num_ord);
			categoriesOrdView = (TextView) sortFooter
					.findViewById(R.id.categories_ord);
			if (AppConfigUtils.clientId.equals("986")) {
				categoriesOrdView.setVisibility(View.GONE);
			}
			
			RelativeLayout holder = (RelativeLayout) this.findViewById(R.id.holder);
			RelativeLayout.LayoutParams holderParams = (RelativeLayout.LayoutParams) holder.getLayoutParams();
			holderParams.addRule(RelativeLayout.ABOVE, sortFooter.getId());
			holder.setLayoutParams(holderParams);
			
			// The initial order comes from the intent, 2 by default. Name order refreshes the
			// results, while orders 1 and 3 only restyle the footer here.
			if (ordering == 2) {
				setExhibitorNamesOrd(null);
			} else if (ordering == 1) {
				showBoothNumbersOrd();
			} else {
				showCategoriesOrd();
			}
		}

		if (!getAccountInfo().isExhibitorsDownloaded()) {
			ToastUtils.showToast(this, getString(R.string.event_info_downloading));
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		boothCache.close();
	}
	
	@Override
	protected final int getLayoutId() {
		return exhibitorsOnly 
				? R.layout.exhibitor_search
				: R.layout.sponsor_search;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// In category mode the item is a category string, and storing it and switching to name
		// order re-runs the search with that keyword filter. Otherwise a booth opens its detail
		// page, or for sponsors its website when the URL is non-empty.
		if (ordering == 3) {
			category = (String) adapter.getItem(position);
			setExhibitorNamesOrd(null);
		} else {
			BoothData booth = (BoothData) adapter.getItem(position);
			if (sponsorsOnly == false) {
				Navigator.openBoothDetail(this, booth);
			} else {
				if (booth.getCompanyWebsite() != null
						&& !booth.getCompanyWebsite().equals("")) {
					Navigator.openWebsite(this, booth.getCompanyWebsite());
				}
			}
		}
	}

	/**
	 * Footer styling runs only with exhibitor booths, but the order change and refresh always
	 * happen.
	 */
	public void setExhibitorNamesOrd(View view) {
		if (hasExhibitorBooths()) {
			runOnUiThread(new ExhibitorNamesRunnable(this));
		}
		ordering = 2;
		refreshResults(searchState);
	}

	public void setCategoriesOrd(View view) {
		if (hasExhibitorBooths()) {
			showCategoriesOrd();
		}
		ordering = 3;
		refreshResults(searchState);
	}

	private void showCategoriesOrd() {
		runOnUiThread(new CategoriesRunnable(this));
	}

	public void setBoothNumbersOrd(View view) {
		if (hasExhibitorBooths()) {
			showBoothNumbersOrd();
		}
		ordering = 1;
		refreshResults(searchState);
	}

	private void showBoothNumbersOrd() {
		runOnUiThread(new BoothNumbersRunnable(this));
	}

	@Override
	public final boolean hasTitleBar() {
		return true;
	}
	
	@Override
	public final boolean usesListLayout() {
		return false;
	}
	
	@Override
	public final boolean isSortable() {
		return !sponsorsOnly;
	}

	public void toggleVisitedFilter(View view) {
		// Each tap flips the filter and its icon; while it is on, search adds visited = 1.
		if (visitedFilterOn == false) {
			imageLoader.display(visitedFilterView,
					"drawable://2130837894");
			visitedFilterOn = true;
		} else {
			imageLoader.display(visitedFilterView,
					"drawable://2130837892");
			visitedFilterOn = false;
		}
		refreshResults(searchState);
	}

	@Override
	public final List search(CharSequence input) {
		List results;
		// Category mode queries categories by the account event id and ignores the other filters.
		if (ordering == 3) {
			QueryParams params = new QueryParams();
			params.eq("appEventID", getAccountInfo().getAccountEventID());
			results = boothCache.getCategories(params, input);
		} else {
			// Build query params
			QueryParams params = new QueryParams();
			params.eq("appEventID", getEventData().getEventId());
			if (visitedFilterOn) {
				params.eq("visited", "1");
			}
			if (sponsorsOnly) {
				params.eq("isSponsor", "1");
			} else if (exhibitorsOnly) {
				params.eq("isExhibitor", "1");
			}
			if (category != null) {
				params.contains("companyKeywords", category);
			}
			if (bookmarkedOnly) {
				params.eq("bookmarked", "1");
			}

			// A non-empty input adds like conditions on both company name and booth number.
			if (StringUtils.isNotEmpty(input)) {
				params.like("companyName", input.toString()).like("companyBoothNumber", input.toString());
			}

			// For exhibitors, name order is done in SQL (BoothOrderModifier descending, then
			// name), and booth-number order sorts the fetched list in memory with BoothComparator.
			// Sponsors are ordered by sponsor level, case-insensitively.
			if (sponsorsOnly == false) {
				if (ordering == 2) {
					params.orderBy("BoothOrderModifier DESC, companyName");
				}
				booths = boothCache.queryBooths(params);
				if (ordering != 2) {
					Collections.sort(booths, new BoothComparator(this));
				}
			} else {
				params.orderBy("sponsorLevel COLLATE NOCASE");
				booths = boothCache.queryBooths(params);
			}
			results = booths;
		}
		return results;
	}
	
	@Override
	public final void populateAdapter(List results) {
		// Clearing the category here makes it apply to a single query, so the next refresh lists
		// all booths again.
		if (category != null) {
			category = null;
		}

		// Category mode shows plain text rows; sponsors get the grid adapter and exhibitors the
		// list adapter.
		if (ordering == 3) {
			adapter = new ArrayAdapter(this, R.layout.menu_list_row,
					R.id.list_content, results);
		} else if (sponsorsOnly) {
			adapter = new BoothGridAdapter(this, booths, boothCache, ordering,
					!sponsorsOnly, imageLoader, configInfo.showExBooths(),
					configInfo.hideExLogos(), getEventData());
		} else {
			adapter = new BoothListAdapter(this, R.layout.booth_search_list,
					booths, boothCache, ordering, !sponsorsOnly,
					imageLoader, configInfo.showExBooths(),
					configInfo.hideExLogos(), getEventData());
		}

		setListAdapter(adapter);
	}
	
	/**
	 * True when the config shows exhibitor booths and this is not the sponsor list.
	 */
	private boolean hasExhibitorBooths() {
		return EventScribeApplication.getConfigInfo().showExBooths()
				&& !sponsorsOnly;
	}
	
	@Override
	protected final void configureActionBar() {
		actionBar = ActionBarFactory.create(16, getEventData());

	}
}
