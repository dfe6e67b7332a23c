/*
 * Shows the Brickwall home screen. onCreate sets up navigation, crash reporting, a one-time intro
 * audio, the layout and the secondary menu, then loadGrid reads the locally stored grid and either
 * lays out its tiles or sends the user to the event screen. Scroll position is saved and restored
 * when the activity is recreated, and a grid-update event triggers a refresh on the UI thread.
 */
package com.velnevio.mydefaultpname.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;

import butterknife.InjectView;

import com.velnevio.mydefaultpname.BaseActivity;
import com.velnevio.mydefaultpname.actionbar.factory.ActionBarFactory;
import com.velnevio.mydefaultpname.db.QueryParams;
import com.velnevio.mydefaultpname.menu.footer.FooterMenuBuilder;
import com.velnevio.mydefaultpname.menu.SecondaryMenuController;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.service.IntroAudioService;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.LoginPrefs;
import com.velnevio.radiology2014.R;
import com.crashlytics.android.Crashlytics;

public class BrickWallActivity extends BaseActivity {
    
    @InjectView(R.id.brickwall)
	TableLayout brickwall;
	@InjectView(R.id.full_view)
	View fullView;
    @InjectView(R.id.secondary_menu)
	RelativeLayout secondaryMenuLayout = null;
	@InjectView(R.id.secondary_menu_background_iv)
	ImageView secondaryMenuBackground;
	@InjectView(R.id.secondary_menu_icons)
	LinearLayout secondaryMenuIconLayout = null;
	@InjectView(R.id.brickwall_scroller)
	ScrollView scrollView;
	private HomeScreenGridLayout gridLayout = null;


	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Navigator.initialize(getApplicationContext());
        Crashlytics.setUserIdentifier(getAccount().getAccountID());
        // Audio starts only when the event has an intro and the per-event preference reads "-1".
        // The key joins client ID, "audioPlayed" and event ID, so client c1 and event e9 give
        // c1audioPlayede9.
        if (StringUtils.isNotEmpty(getEventInfo().getAudioIntro()) && "-1".equals(LoginPrefs.get(getConference().getClientId()+"audioPlayed"+getConference().getEventId()))) {
			Intent musicIntent = new Intent(getApplicationContext(), IntroAudioService.class);
			musicIntent.putExtra(IntroAudioService.EXTRA_PLAY, IntroAudioService.EXTRA_PLAY);
			startService(musicIntent);
			// Writing any value other than "-1" under that key stops the intro from playing again
			// for this client and event.
			LoginPrefs.put(getConference().getClientId()+"audioPlayed"+getConference().getEventId(), "audioPlayed");
        }
        
        // Runs before the menu setup and loadGrid, which hand on views from this layout.
        setContentLayout(R.layout.brickwall);
        getWindow().setBackgroundDrawable(null);
		
		// Initialize the secondary menu
		SecondaryMenuController menuController = new SecondaryMenuController(this, imageLoader, getConference());
		FooterMenuBuilder footer = new FooterMenuBuilder(this)
		.setConference(getConference())
		.setFacebookUrl(getConference().getConfig().getFacebookURL())
		.setTwitterUrl(getEventInfo().getTwitterURL());
		
		menuController.setUp(getEventInfo().getMenusJson(), secondaryMenuBackground, secondaryMenuLayout, secondaryMenuIconLayout, footer);
        
        loadGrid();
    }
	
	  /**
	    * Loads the saved Brickwall grid for the event ID and lays it out. If no local
	    * grid has been saved, it navigates away instead.
	    */
	   final void loadGrid() {
		   HomeScreenGridStore gridStore = new HomeScreenGridStore(getApplicationContext());
		   QueryParams qp = new QueryParams();
		   // HomeScreenDownloadTask saves its grid with this event ID and this grid type, so these
		   // params find that download.
		   qp.add("appEventID", getConference().getEventId());
		   qp.add("gridType", "Brickwall");
		   HomeScreenGrid grid = gridStore.queryForFirst(qp);
		   // The store is closed as soon as the row is read, and the grid object is used
		   // afterwards.
		   gridStore.close();
		   
		   if (grid == null) {
			   // With no stored grid there is nothing to lay out, so the event screen is launched
			   // instead.
			   Navigator.launchEvent(getConference().getEventId(), 23);
		   } else {
			   // create a new Grid object
			   gridLayout = new HomeScreenGridLayout(this, grid);
			   // Apply the background that was selected
			   gridLayout.applyBackground(fullView, brickwall);
			   // Layout the grid tiles.
			   gridLayout.layoutTiles(brickwall, getConference());
		   }
	   }

	@Override
	protected void onSaveInstanceState(Bundle state) {
		super.onSaveInstanceState(state);
		state.putInt("scrollState",scrollView.getScrollY());
		int[] scrollPosition = { scrollView.getScrollX(), scrollView.getScrollY() };
		// Uses the same key as the line above, so this {x, y} array replaces the int and is what
		// onRestoreInstanceState reads back.
		state.putIntArray("scrollState", scrollPosition);
	}

	@Override
	protected void onRestoreInstanceState(Bundle state) {
		super.onRestoreInstanceState(state);
		final int[] position = state.getIntArray("scrollState");
		// The array is null when no position was saved. Posting to the scroll view queues the
		// restore on its UI thread after pending work.
		if (position != null)
			scrollView.post(new ScrollRestoreTask(this,position));
	}
	
    @Override
    public final boolean isHomeScreen() {
    	return true;
    }

    @Override
    protected final void configureActionBar() {
  		actionBar = ActionBarFactory.create(7, getConference());
  	}
    
	/**
	 * Listens for the grid download finishing.
	 */
	public void onEvent(GridUpdateEvent event)
	{
		// HomeScreenDownloadTask posts GridUpdateEvent after writing a new grid, possibly from a
		// background thread, so the refresh is moved onto the UI thread.
		this.runOnUiThread(new GridRefreshTask(this));
	}
    
    
}
