/*
 * Runs a search screen's text search off the UI thread and shows the results. onCreate wires the
 * optional search box and bookmark toggle so that every text change or toggle calls
 * refreshResults. refreshResults cancels the running SearchTask, shows the loading view and starts
 * a new task. onPostCreate runs the first search unless one has already started, and onDestroy
 * cancels the last task. searchState, query and bookmarkedOnly are state shared with subclasses,
 * whose search() runs with them in place.
 */
package com.velnevio.mydefaultpname.base;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.velnevio.mydefaultpname.BaseActivity;
import com.velnevio.radiology2014.R;

import java.util.List;

/**
 * Base of the search screens. The content view comes from getLayoutId(); R.id.results is the
 * results view, R.id.search_box (optional) the search text, R.id.loading (optional) the progress
 * view and R.id.bookmark_filter (optional) the bookmarked-only toggle. Each search runs search()
 * off the UI thread and hands its result to populateAdapter() on the UI thread.
 */
public abstract class SearchBaseActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	/** The text of the current search; refreshResults(searchState) runs it again. */
	protected CharSequence searchState = "";
	/** The text being searched by the running (or last) search. */
	protected CharSequence query = "";
	/** Set by the bookmark filter: only bookmarked rows are wanted. */
	protected boolean bookmarkedOnly = false;

	/**
	 * Looked up once in onCreate; it is null when the layout has no R.id.results, and showLoading
	 * and showContent allow for that.
	 */
	private View resultsView = null;
	private ImageView bookmarkFilterView = null;
	/**
	 * The latest task started by refreshResults; each earlier task is cancelled before this is
	 * replaced, so only this task's result reaches populateAdapter.
	 */
	private SearchTask searchTask = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before the findViewById calls below, which search this layout.
		setContentView(getLayoutId());

		resultsView = findViewById(R.id.results);
		// Only adapter views report item clicks here; any other results view is still shown and
		// hidden by showLoading and showContent.
		if (resultsView instanceof AdapterView) {
			((AdapterView<?>) resultsView).setOnItemClickListener(this);
		}
		TextView searchBox = (TextView) findViewById(R.id.search_box);
		if (searchBox != null) {
			searchBox.addTextChangedListener(new SearchTextWatcher());
		}
		bookmarkFilterView = (ImageView) findViewById(R.id.bookmark_filter);
		if (bookmarkFilterView != null) {
			// The filter is shown only on sortable screens and starts with the bookmark_off image,
			// matching bookmarkedOnly = false.
			if (isSortable()) {
				bookmarkFilterView.setVisibility(View.VISIBLE);
				bookmarkFilterView.setImageResource(R.drawable.bookmark_off);
				bookmarkFilterView.setOnClickListener(new BookmarkFilterClickListener());
			} else {
				bookmarkFilterView.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// The first search runs once the subclass has finished onCreate, unless it started one.
		if (searchTask == null) {
			refreshResults(searchState);
		}
	}

	@Override
	protected void onDestroy() {
		if (searchTask != null) {
			// cancel(false) does not interrupt a search() already running, but the task's result
			// is then dropped instead of reaching a destroyed activity.
			searchTask.cancel(false);
		}
		super.onDestroy();
	}

	/** The layout set as content view. */
	protected abstract int getLayoutId();

	/** Runs the query for the text; called off the UI thread. A null result shows nothing. */
	public abstract List search(CharSequence input);

	/** Shows the result of search(); called on the UI thread. */
	public abstract void populateAdapter(List results);

	/** True when the results replace a plain list that is hidden while a search runs. */
	public boolean usesListLayout() {
		return true;
	}

	/** True when the rows can be narrowed to bookmarked ones (shows R.id.bookmark_filter). */
	public boolean isSortable() {
		return false;
	}

	public View getResultsView() {
		return resultsView;
	}

	public void setListAdapter(ListAdapter adapter) {
		((AdapterView<ListAdapter>) resultsView).setAdapter(adapter);
	}

	/** Called on the UI thread when a search starts. */
	protected void showLoading() {
		View loading = findViewById(R.id.loading);
		if (loading != null) {
			loading.setVisibility(View.VISIBLE);
		}
		// Only list layouts hide the results while a search runs; other layouts keep showing the
		// old results until showContent.
		if (usesListLayout() && resultsView != null) {
			resultsView.setVisibility(View.GONE);
		}
	}

	/** Called on the UI thread when the results are shown. */
	protected void showContent() {
		View loading = findViewById(R.id.loading);
		if (loading != null) {
			loading.setVisibility(View.GONE);
		}
		if (resultsView != null) {
			resultsView.setVisibility(View.VISIBLE);
		}
	}

	/** Runs the search for the text again and shows its result. */
	public void refreshResults(CharSequence text) {
		// Null becomes the empty string, so search() never receives null text.
		searchState = text == null ? "" : text;
		query = searchState;
		// Cancelling first keeps a slower earlier search from overwriting this one: typing "ab"
		// right after "a" drops the result for "a".
		if (searchTask != null) {
			searchTask.cancel(false);
		}
		showLoading();
		searchTask = new SearchTask(searchState);
		searchTask.execute();
	}

	/**
	 * Keeps the text it was started with, so a later change to searchState does not change what
	 * this task searches.
	 */
	private final class SearchTask extends AsyncTask<Void, Void, List> {
		private final CharSequence text;

		SearchTask(CharSequence text) {
			this.text = text;
		}

		@Override
		protected List doInBackground(Void... params) {
			return search(text);
		}

		@Override
		protected void onPostExecute(List results) {
			// A cancelled task or a closing activity drops its result and leaves the loading view
			// as it is.
			if (isCancelled() || isFinishing()) {
				return;
			}
			// A null result skips populateAdapter, so the previous adapter stays, but the results
			// view is still shown again.
			if (results != null) {
				populateAdapter(results);
			}
			showContent();
		}
	}

	private final class SearchTextWatcher implements TextWatcher {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Every edit starts a new search at once, with no delay, so each keystroke cancels the
			// task started by the one before.
			refreshResults(s.toString());
		}
	}

	private final class BookmarkFilterClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// The flag flips before the new search starts, so search() sees the new value, and the
			// icon is set to match it.
			bookmarkedOnly = !bookmarkedOnly;
			bookmarkFilterView.setImageResource(bookmarkedOnly ? R.drawable.bookmark_on : R.drawable.bookmark_off);
			refreshResults(searchState);
		}
	}
}
