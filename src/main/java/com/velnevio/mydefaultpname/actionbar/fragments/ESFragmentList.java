/*
 * Base list fragment that reloads its rows off the UI thread. onCreateView wires the list, search
 * box, bookmark toggle and banner from the subclass's layout, and onActivityCreated starts the
 * first load. Every search edit or bookmark tap then calls loadList again. loadList cancels the
 * previous ListTask and runs queryList in the background. It passes the result to showList only if
 * that task was not cancelled and the fragment is attached. currentFilter and bookmarkedOnly keep
 * the filter state between loads, and their protected access lets subclasses read them.
 */
package com.velnevio.mydefaultpname.actionbar.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velnevio.radiology2014.R;

import java.util.List;

/**
 * A list fragment with a search box (R.id.search_box), a bookmarked-only toggle
 * (R.id.bookmark_filter) and a banner (R.id.banner, shown by R.id.show_banner). loadList runs
 * queryList off the UI thread and hands the result to showList.
 */
public abstract class ESFragmentList extends ESFragment implements AdapterView.OnItemClickListener {

	/** The current search text. */
	protected CharSequence currentFilter = "";
	protected boolean bookmarkedOnly = false;
	protected View showBannerButton = null;

	private View rootView = null;
	private ListView listView = null;
	private TextView searchBox = null;
	private ImageView bookmarkFilter = null;
	private ListTask listTask = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(getLayoutId(), container, false);
		// The layout must contain R.id.results; the search box, bookmark filter and banner views
		// are optional and are checked for null.
		listView = (ListView) rootView.findViewById(R.id.results);
		listView.setOnItemClickListener(this);

		searchBox = (TextView) findView(R.id.search_box);
		if (searchBox != null) {
			if (isSearchable()) {
				searchBox.addTextChangedListener(new FilterTextWatcher());
			} else {
				searchBox.setVisibility(View.GONE);
			}
		}
		bookmarkFilter = (ImageView) findView(R.id.bookmark_filter);
		if (bookmarkFilter != null) {
			if (hasBookmarkFilter()) {
				bookmarkFilter.setImageResource(R.drawable.bookmark_off);
				bookmarkFilter.setOnClickListener(new BookmarkFilterClickListener());
			} else {
				bookmarkFilter.setVisibility(View.GONE);
			}
		}
		// Looked up before the banner is set up, since hideBanner also hides this button.
		showBannerButton = findView(R.id.show_banner);
		if (hasBanner()) {
			setupBanner();
		} else {
			hideBanner();
		}
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The first load starts here, once the views exist, with the empty filter on a fresh
		// fragment.
		loadList(currentFilter);
	}

	@Override
	public void onDestroy() {
		if (listTask != null) {
			// cancel(false) does not interrupt a running query; it only keeps its result from
			// being shown.
			listTask.cancel(false);
		}
		super.onDestroy();
	}

	protected abstract int getLayoutId();

	public boolean isSearchable() {
		return false;
	}

	public boolean hasBookmarkFilter() {
		return false;
	}

	protected boolean hasBanner() {
		return false;
	}

	/** The rows for the filter text; called off the UI thread. */
	public abstract List queryList(CharSequence filterText);

	/** Shows what queryList returned; called on the UI thread. */
	public abstract void showList(List updatedList);

	/** Without a banner of its own the list shows none. */
	protected void setupBanner() {
		// The default hides the banner, so a subclass whose hasBanner returns true still shows
		// none unless it overrides this method.
		hideBanner();
	}

	private void hideBanner() {
		View banner = findView(R.id.banner);
		if (banner != null) {
			banner.setVisibility(View.GONE);
		}
		if (showBannerButton != null) {
			showBannerButton.setVisibility(View.GONE);
		}
	}

	public View findView(int id) {
		// Null before onCreateView has inflated the layout.
		return rootView == null ? null : rootView.findViewById(id);
	}

	public ListView getListView() {
		return listView;
	}

	/** Enables or disables the search box and the bookmark filter. */
	public void setListControlsEnabled(boolean enabled) {
		if (searchBox != null) {
			searchBox.setEnabled(enabled);
		}
		if (bookmarkFilter != null) {
			bookmarkFilter.setEnabled(enabled);
		}
	}

	/** Queries the list again for the filter text and shows it. */
	public void loadList(CharSequence filter) {
		// A null filter becomes the empty filter.
		currentFilter = filter == null ? "" : filter;
		if (listTask != null) {
			// Each keystroke restarts the load. Typing "a" then "ab" cancels the "a" task, so only
			// the "ab" rows are shown even if the first query ends later.
			listTask.cancel(false);
		}
		listTask = new ListTask(currentFilter);
		listTask.execute();
	}

	private final class ListTask extends AsyncTask<Void, Void, List> {
		private final CharSequence filter;

		ListTask(CharSequence filter) {
			this.filter = filter;
		}

		@Override
		protected List doInBackground(Void... params) {
			return queryList(filter);
		}

		@Override
		protected void onPostExecute(List result) {
			// Results of a replaced task, or results arriving after the fragment was removed, are
			// dropped.
			if (!isCancelled() && isAdded()) {
				showList(result);
			}
		}
	}

	private final class FilterTextWatcher implements TextWatcher {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Every edit, deletions included, triggers a reload.
			loadList(s.toString());
		}
	}

	private final class BookmarkFilterClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// The flag flips first, so the reload below sees the new state while keeping the
			// current search text.
			bookmarkedOnly = !bookmarkedOnly;
			bookmarkFilter.setImageResource(bookmarkedOnly ? R.drawable.bookmark_on : R.drawable.bookmark_off);
			loadList(currentFilter);
		}
	}
}
