/*
 * Lists the current event's exhibitors in one of three modes held in orderingState: booth-number
 * order (1), exhibitor-name order (2) or a list of categories (3). queryList builds the database
 * query from that mode, the category filter, the visited and bookmarked toggles and the search
 * text. showList then picks an adapter for the same mode. Mode changes arrive as EventBus events
 * from the hosting activity, and each one calls loadList(currentFilter) to reload. Taps go back
 * out as category or booth selection events. The booths field keeps the last exhibitor result, and
 * visited and bookmark events patch it in place so the adapter can redraw without a new query.
 */
package com.velnevio.mydefaultpname.booths.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.adapters.BoothGridAdapter;
import com.velnevio.mydefaultpname.adapters.BoothListAdapter;
import com.velnevio.mydefaultpname.actionbar.fragments.ESFragmentList;
import com.velnevio.mydefaultpname.actionbar.fragments.FragmentType;
import com.velnevio.mydefaultpname.banners.BannerLoader;
import com.velnevio.mydefaultpname.booths.BoothManager;
import com.velnevio.mydefaultpname.db.QueryParams;
import com.velnevio.mydefaultpname.dataset.BoothData;
import com.velnevio.mydefaultpname.utils.BoothOrderComparator;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.radiology2014.R;

import de.greenrobot.event.EventBus;

import java.sql.SQLException;
import java.util.Collections;
import java.util.List;

/**
 * Fragment listing exhibitors or exhibitor categories.
 */
public class ExhibitorListFrag
		extends ESFragmentList {
	/**
	 * Created in onCreate and closed in onDestroy; queryList and the grid adapter both use it in
	 * between.
	 */
	private BoothManager boothManager = null;
	private ListAdapter listAdapter = null;
	
	/**
	 * Set by toggleVisitedFilter; queryList ignores it in category mode.
	 */
	private boolean visitedOnly = false;
	private ImageView visitedFilterButton = null;
	
	private TextView titleText = null;
	private TextView subtitleText = null;
	private TextView countText = null;
	
	// 1 = booth numbers, 2 = exhibitor names, 3 = categories
	volatile int orderingState = 2;
	/**
	 * Keyword substring that narrows exhibitors after a category tap; null means no narrowing. The
	 * name-order and booth-number events clear it, and it survives recreation through the saved
	 * bundle.
	 */
	String categoryState = null;
	
	/**
	 * The exact list returned by the last exhibitor query. In category mode it still holds that
	 * older exhibitor result, because only the exhibitor branch assigns it.
	 */
	private List<BoothData> booths = null;
	
	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		boothManager = new BoothManager(EventScribeApplication.getAppContext(), getEventInfo());
		
		if (savedInstanceState != null) {
			orderingState = savedInstanceState.getInt("orderingState", 2);
			categoryState = savedInstanceState.getString("categoryState");
		}
	}
	
	@Override public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("orderingState", orderingState);
		outState.putString("categoryState", categoryState);
	}
	

	@Override public void onResume() {
		super.onResume();
		// Category mode is left out because setCategoriesOrd turns the list controls off.
		if (orderingState == 1 
				|| orderingState == 2) {
			setListControlsEnabled(true);
		}
		if (getView() != null) {
			getView().setFocusableInTouchMode(true);
			getView().requestFocus();
			// The root view is made focusable and given focus first, so key presses reach this
			// listener.
			getView().setOnKeyListener(new VisitedFilterKeyListener(this));
		}
	}

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		visitedFilterButton =  (ImageView) findView(R.id.visited_filter);
		visitedFilterButton.setOnClickListener(new VisitedFilterClickListener(this));
		return view;
	}
	
	@Override public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override public void onDestroy() {
		super.onDestroy();
		boothManager.close();
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.exhibitor_list_frag;
	}
	
	@Override
	public final boolean isSearchable() {
		return true;
	}
	
	@Override
	public final boolean hasBookmarkFilter() {
		return true;
	}

	private void setBoothNumbersOrd() {
		setListControlsEnabled(true);
		orderingState = 1;
		showFilterControls();
		loadList(currentFilter);
	}

	/**
	 * Hides the visited and bookmark buttons because the category query applies neither filter.
	 */
	private void setCategoriesOrd() {
		setListControlsEnabled(false);
		orderingState = 3;
		visitedFilterButton.setVisibility(View.GONE);
		findView(R.id.bookmark_filter).setVisibility(View.GONE);
		loadList(currentFilter);
	}
	
	private void showFilterControls() {
		visitedFilterButton.setVisibility(View.VISIBLE);
		findView(R.id.bookmark_filter).setVisibility(View.VISIBLE);
	}

	private void setExhibitorNamesOrd() {
		
		setListControlsEnabled(true);
		orderingState = 2;
		showFilterControls();
		loadList(currentFilter);
	}
	
	@Override
	public final List queryList(CharSequence filterText) {
		QueryParams qp = new QueryParams();
		qp.where("appEventID", getEventId());
		List results = null;
		
		// Category mode passes only the event ID and the filter text to getCategories; the
		// visited, bookmark and category filters apply only to exhibitors.
		if (this.orderingState == 3) {
			results = boothManager.getCategories(qp, filterText);
		} else {
			if (visitedOnly) {
				qp.where("visited", "1");
			}
			
			qp.where("isExhibitor", "1");
			if (this.categoryState != null) {
				qp.whereContains("companyKeywords", this.categoryState);
			}
			
			if (bookmarkedOnly) {
				qp.where("bookmarked", "1");
			}
			
			// match the filter text against name, booth number or keywords
			if (StringUtils.isNotEmpty(filterText)) {
				qp.orContains("companyName", filterText.toString())
					.orContains("companyBoothNumber", filterText.toString())
					.orContains("companyKeywords", filterText.toString());
			}
	
			// This database order is final for name order (2); booth-number order re-sorts it
			// below.
			qp.orderBy("BoothOrderModifier DESC, companyName COLLATE NOCASE");
			results = booths = boothManager.getBooths(qp);
			
			// Any other exhibitor order re-sorts in memory; booths and results are the same
			// list, so the returned list is sorted too.
			if (this.orderingState != 2) {
				Collections.sort(booths, new BoothOrderComparator());
			}
		}
		
		return results;
	}
	
	
	@Override public final void showList(List updatedList) {
		// Category mode binds the list it was handed, while exhibitor modes bind the booths field,
		// which holds that same list object.
		if (orderingState == 3) {
			listAdapter = new BoothListAdapter(getActivity(), updatedList);			
			getListView().setAdapter(listAdapter);
		} else {
			EventBus.getDefault().post(new BoothListUpdateEvent(booths));
		
			listAdapter = new BoothGridAdapter(getActivity(), booths, boothManager, 
					this.orderingState, imageLoader, getEventInfo().getConfig().showExBooths(),
					getEventInfo().getConfig().hideExLogos(), getEventInfo(), 
					(this.orderingState == 1 ? 2 : 1));
			getListView().setAdapter(listAdapter);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View clickedView, int position, long id) {
		// Items are category strings in mode 3 and BoothData otherwise, so the cast must follow
		// orderingState.
		if (this.orderingState == 3) {
			EventBus.getDefault().post(new CategorySelectedEvent((String) listAdapter.getItem(position)));
		} else {
			EventBus.getDefault().post(new BoothSelectedEvent(((BoothData) listAdapter.getItem(position)).getBoothID()));
		}
	}

	public void toggleVisitedFilter(View v) {
		// Swaps the button image between two drawables, flips the flag, then reloads so queryList
		// sees the new value.
		if (!visitedOnly) {	
			imageLoader.displayImage(visitedFilterButton, "drawable://2130837894");
			visitedOnly = true;
		} else {
			imageLoader.displayImage(visitedFilterButton, "drawable://2130837892");
			visitedOnly = false;
		}
		loadList(currentFilter);
	}

	@Override
	public final String getFragmentTag() {
		return FragmentType.EXHIBITOR_LIST.getName();
	}
	
	public void onEventMainThread(CategorySelectedEvent event) {
		// A category tap stores the keyword filter and then switches to name order, which turns
		// the controls back on and reloads with that filter applied.
		setListControlsEnabled(false);
		categoryState = event.getCategory();
		setExhibitorNamesOrd();
	}
	
	/*
	 * Visited and bookmarked state changes
	 */
	public void onEventMainThread(BoothVisitedEvent event) {
		// Linear search by booth ID; only the first match is updated, and a null list is skipped
		// before the adapter is told to redraw.
		for (int currBooth = 0; booths != null && currBooth < booths.size(); currBooth++) {
			if (booths.get(currBooth).getBoothID().equals(event.getBooth().getBoothID())) {
				booths.get(currBooth).setVisited(event.getBooth().getVisited());
				break;
			}
		}
		((BaseAdapter)listAdapter).notifyDataSetChanged();
	}
	
	public void onEventMainThread(BoothBookmarkedEvent event) {
		for (int currBooth = 0; booths != null && currBooth < booths.size(); currBooth++) {
			if (booths.get(currBooth).getBoothID().equals(event.getBooth().getBoothID())) {
				booths.get(currBooth).setBookmarked(event.getBooth().getBookmarked());
				break;
			}
		}
		
		((BaseAdapter)listAdapter).notifyDataSetChanged();
	}
	
	/*
	 * Ordering changes requested by the hosting activity
	 */
	public void onEventMainThread(CategoriesOrderEvent event) { 	
		setCategoriesOrd();
	}
	
	
	public void onEventMainThread(ExhibitorNamesOrderEvent event) {	
		// Name and booth-number requests both clear the category filter before reloading, so a
		// category chosen earlier stops narrowing the list.
		setListControlsEnabled(true);
		categoryState = null; // reset the category filter
		setExhibitorNamesOrd();
	}
	
	public void onEventMainThread(BoothNumbersOrderEvent event) {
		setListControlsEnabled(true);
		categoryState = null; // reset the category filter
		setBoothNumbersOrd();
	}
	
	@Override
	protected final boolean hasBanner() {
		return true;
	}
	
	@Override public final boolean registersForEvents() {
		return true;
	}
	
	@Override
	protected final void setupBanner() {	
		// If loading the Expo banner throws SQLException, the base class banner setup runs
		// instead.
		try {
			BannerLoader bannerLoader = new BannerLoader();
			bannerLoader.loadBanner((ImageView) findView(R.id.banner), getEventInfo(), "Expo",
					getResources().getConfiguration().orientation);
			
			super.showBannerButton.setOnClickListener(new ShowBannerClickListener(this));
		} catch (SQLException e) {
			super.setupBanner();
		}
	}
}
