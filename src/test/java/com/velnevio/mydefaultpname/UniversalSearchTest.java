/*
 * Drives the universal search screen against the stub server's data and config. The test starts
 * the app, submits queries through the search box, and checks the grouped results list and the
 * intents that its banner and rows start. The search helper waits for the loading view to hide, so
 * assertions read finished results.
 */
package com.velnevio.mydefaultpname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.velnevio.radiology2014.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The universal search, on the stub server's data and config. */
public class UniversalSearchTest extends StubServerTest {

	/**
	 * Types the text, then submits it as the keyboard's search action would.
	 */
	private static void search(UniversalSearchActivity a, String text) throws Exception {
		EditText box = (EditText) a.findViewById(R.id.search_box);
		box.setText(text);
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// Waits at most 100 rounds of 50 ms (5 seconds) while the loading view is visible, idling
		// the main looper each round so results posted from the search get applied.
		for (int i = 0; i < 100 && a.findViewById(R.id.loading).getVisibility() == View.VISIBLE; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void searchActionGroupsResultsAndRowsOpenTheirScreens() throws Exception {
		PresentationDisplayTest.startApp();
		UniversalSearchActivity a = Robolectric.buildActivity(UniversalSearchActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		String help = a.getString(R.string.universal_search_help);
		assertTrue(screenText(a).contains(help));
		a.findViewById(R.id.banner).performClick();
		assertEquals("https://acme.example", shadowOf(a).getNextStartedActivity().getStringExtra("webview_url"));

		search(a, "lee");
		ExpandableListView list = (ExpandableListView) a.findViewById(R.id.results);
		// Before any group is expanded, only the query and the group headers are on screen.
		assertEquals("lee\nPresentations\nPresenters\nPosters\nSpeakers\nApp Users\n", screenText(a));
		list.expandGroup(0);
		list.expandGroup(1);
		// populateItems creates the list's child views for the expanded groups, so screenText and
		// getChildAt can see the rows.
		shadowOf(list).populateItems();
		assertTrue(screenText(a), screenText(a).contains("Presentations\n(RC101) Advances in Cardiac MRI\nWednesday, March 12 9:00 AM\n"
				+ "Poster Walk: Pediatric Imaging\nThursday, March 13 2:00 PM\nPresenters\nAnn Lee, MD\nCity Hospital\n"));
		// Child 0 is the Presentations header, so child 1 is its first row and child 4 is the
		// first row under Presenters, after two presentation rows and that header.
		list.performItemClick(list.getChildAt(1), 1, 0);
		Intent detail = shadowOf(a).getNextStartedActivity();
		assertEquals(PresentationDisplayActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("P100", detail.getStringExtra("presentationID"));
		list.performItemClick(list.getChildAt(4), 4, 0);
		assertEquals("PR1", shadowOf(a).getNextStartedActivity().getStringExtra("listFilter"));

		// An empty query hides the results list and brings back the help text.
		search(a, "");
		assertEquals(View.GONE, list.getVisibility());
		assertTrue(screenText(a).contains(help));
	}
}
