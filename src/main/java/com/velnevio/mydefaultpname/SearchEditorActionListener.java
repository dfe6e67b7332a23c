/*
 * Starts a universal search from the keyboard. On the search or done action, or an Enter key
 * press, it hides the soft keyboard and passes the box's text to
 * UniversalSearchActivity.refreshResults.
 */
package com.velnevio.mydefaultpname;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * Runs the universal search for the search box's text when the keyboard's search (or enter) key is pressed.
 */
final class SearchEditorActionListener implements TextView.OnEditorActionListener {

	private final UniversalSearchActivity activity;

	SearchEditorActionListener(UniversalSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Only the key-down event counts, so one Enter press runs one search, not two.
		boolean enterKey = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
				&& event.getAction() == KeyEvent.ACTION_DOWN;
		if (actionId != EditorInfo.IME_ACTION_SEARCH && actionId != EditorInfo.IME_ACTION_DONE && !enterKey) {
			// Returning false leaves every other action to the text view's own handling.
			return false;
		}
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
		activity.refreshResults(v.getText().toString());
		return true;
	}
}
