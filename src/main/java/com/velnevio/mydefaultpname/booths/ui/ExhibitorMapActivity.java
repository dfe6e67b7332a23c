/*
 * Hosts the exhibitor hub, list, map and booth-display fragments in separate frames and switches
 * which one is shown. When the config disables the hub, only the list is added. Otherwise the hub,
 * list and map are all added and the intent extras pick the first one shown. After recreation the
 * saved tag is shown again. activeFragTag tracks the visible fragment, and previousFragTag
 * remembers the one hidden when a booth opened so Back can return to it. Footer menu taps and
 * EventBus events drive the switches, and ordering requests are passed on to the list fragment as
 * events. The share item is enabled only while selectedBoothId is set.
 */
package com.velnevio.mydefaultpname.booths.ui;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.actionbar.factory.ActionBarFactory;
import com.velnevio.mydefaultpname.actionbar.fragments.ESFragment;
import com.velnevio.mydefaultpname.actionbar.fragments.FragmentFactory;
import com.velnevio.mydefaultpname.actionbar.fragments.FragmentType;
import com.velnevio.mydefaultpname.BaseActivity;
import com.velnevio.mydefaultpname.booths.BoothManager;
import com.velnevio.mydefaultpname.booths.BoothShareable;
import com.velnevio.mydefaultpname.db.QueryParams;
import com.velnevio.mydefaultpname.dataset.BoothData;
import com.velnevio.mydefaultpname.dataset.ConfigInfo;
import com.velnevio.mydefaultpname.menu.MenuActionListener;
import com.velnevio.mydefaultpname.menu.MenuButtonFactory;
import com.velnevio.mydefaultpname.menu.footer.FooterMenuBuilder;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.radiology2014.R;

import de.greenrobot.event.EventBus;

public class ExhibitorMapActivity extends BaseActivity implements MenuActionListener {
	/**
	 * These names serve both as FragmentManager tags and as keys for showFrameFor's choice of
	 * frame.
	 */
	private static String exhibitorMapTag = FragmentType.EXHIBITOR_MAP.getName();
	private static String exhibitorListTag = FragmentType.EXHIBITOR_LIST.getName();
	private static String exhibitorDisplayTag = FragmentType.EXHIBITOR_DISPLAY.getName();
	private static String exhibitorHubTag = FragmentType.EXHIBITOR_HUB.getName();
	private final String savedFragTagKey = "savedActiveFragTag";
	private View secondaryMenu = null;
	/**
	 * Null until a fragment has been chosen; it is written to the saved bundle so recreation can
	 * show the same fragment.
	 */
	private String activeFragTag = null;
	/**
	 * Set only by showBoothDisplay, and cleared by Back and by every switchFragment.
	 */
	private String previousFragTag = null;

	private Menu optionsMenu = null;
	private Drawable shareIcon = null;
	private String selectedBoothId = null;


	
	@SuppressLint("NewApi")
	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Only a notice; the screen is still built from whatever data is present.
		if (!getDownloadStatus().isExhibitorsDownloaded()) {
			Toast.makeText(this, "Event Information is still being downloaded.  Please be patient.", Toast.LENGTH_LONG).show();
		}
		
		setContentView(R.layout.exhibitor_map_holder);
		secondaryMenu = findViewById(R.id.secondary_menu);

		if (getConfig().noExHub()) {
			secondaryMenu.setVisibility(View.GONE);
		} else {
			LinearLayout menuBar = (LinearLayout) findViewById(R.id.footer_icons);
			menuBar.removeAllViews();
			ConfigInfo config = getConfig();
			FooterMenuBuilder menu = new FooterMenuBuilder(this).setMenuListener(this).setEventInfo(getEventInfo()).setMenuName("ExpoHub");
			// The expo menu setting is a comma-separated list of button IDs, and each becomes a
			// footer button wired to this activity, so taps reach onMenuAction.
			for (String buttonId : config.getExpoMenu().split(",")) {
				menuBar.addView(MenuButtonFactory.getInstance().createButton(buttonId, menu));
			}
		}
		
		// In no-hub mode the list fragment is added again on every onCreate, saved state or not,
		// and showFrameFor makes its frame visible.
		if (getConfig().noExHub()) {// don't show the secondary menu in this case
			Bundle frameBundle = new Bundle(); 	// helps pass the eventIdExtra to the fragment
			frameBundle.putString("eventIdExtra", getEventInfo().getEventId());
			this.showListFragment(frameBundle);
			this.showFrameFor(exhibitorListTag);
			activeFragTag = exhibitorListTag;
		} else if (savedInstanceState == null) {
			Bundle frameBundle = new Bundle(); 	// helps pass the eventIdExtra to the fragment
			frameBundle.putString("eventIdExtra", getEventInfo().getEventId());
				
			// add the fragments in
			this.showFragment(FragmentFactory.newFragment(FragmentType.EXHIBITOR_HUB, frameBundle), R.id.exhibitor_hub_frame);
			this.showListFragment(frameBundle);
			this.showFragment(FragmentFactory.newFragment(FragmentType.EXHIBITOR_MAP, frameBundle), R.id.exhibitor_map_frame);
			
			// determine whether to show the map or hub
			String boothId = getIntent().getStringExtra("boothId");
			boolean showMap = getIntent().getBooleanExtra("showMapExtra", false);
	
			if (boothId != null) { // if they explicitly picked to open a booth, open the booth
				showBoothDisplay(boothId);
			} else if (showMap) { // then if they want a map
				findViewById(R.id.exhibitor_map_frame).setVisibility(View.VISIBLE);
				activeFragTag = exhibitorMapTag;
			} else { // if it's neither booth nor map, show the exhibitor hub by default
				findViewById(R.id.exhibitor_hub_frame).setVisibility(View.VISIBLE);
				activeFragTag = exhibitorHubTag;
			}
		} else {
			// oldFragTag is null, so the fragment stored under the saved tag is only shown, and
			// the pending transaction runs at once.
			switchFragment(savedInstanceState.getString(savedFragTagKey), null, true);
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putString(savedFragTagKey, activeFragTag);
		super.onSaveInstanceState(outState);
	}

	/**
	 * Each fragment is registered under its own tag, which later hide and show lookups by tag
	 * depend on.
	 */
	private void showFragment(ESFragment frag, int frameId) {
		getFragmentManager().beginTransaction().replace(frameId, frag, frag.getFragmentTag()).commit();
	}
	
	private void showListFragment(Bundle frameBundle) {
		showFragment(FragmentFactory.newFragment(FragmentType.EXHIBITOR_LIST, frameBundle), R.id.exhibitor_list_frame);
	}
	
	@Override
	public final boolean hasSearch() {
		return false;
	}
	
	@Override
	protected final void configureActionBar() {
		actionBar = ActionBarFactory.create(15, getEventInfo());
		actionBar.setTitle("Exhibitor Hub");
	}
	

	/*
	 * Handle Incoming Events
	 */
	public void onEventMainThread(BoothSelectedEvent event) {
		showBoothDisplay(event.getBoothId());
	}
	
	
	public void onEventMainThread(BoothOpenEvent event) {
		showBoothDisplay(event.getBoothId());
	}
	
	/**
	 * Each call makes a new display fragment. It hides the current fragment, remembers its tag for
	 * Back, and replaces the contents of the display frame.
	 */
	private void showBoothDisplay(String whichBoothId) {
		
		selectedBoothId = whichBoothId;
		updateShareButton();
		
    	secondaryMenu.setVisibility(View.GONE);
    	
    	Bundle frameBundle = new Bundle(); 	// helps pass the eventIdExtra to the fragment
		frameBundle.putString("eventIdExtra", getEventInfo().getEventId());
		frameBundle.putString(ExhibitorDisplayFrag.BOOTH_ID_KEY, selectedBoothId);
		
    	ESFragment frag = FragmentFactory.newFragment(FragmentType.EXHIBITOR_DISPLAY, frameBundle);
    	
    	if (this.activeFragTag != null) {
        	this.previousFragTag = activeFragTag;
        	getFragmentManager().beginTransaction().hide(getFragmentManager().findFragmentByTag(activeFragTag)).replace(R.id.exhibitor_display_frame, frag, exhibitorDisplayTag).commit();
    	} else {
    		getFragmentManager().beginTransaction().replace(R.id.exhibitor_display_frame, frag, exhibitorDisplayTag).commit();
    	}
    	this.activeFragTag = exhibitorDisplayTag;
	}
	
	@Override public void onBackPressed() {
		// Back always clears the selection. If a fragment was hidden for a booth, the menu (when
		// the hub is enabled) and that fragment come back; otherwise the normal Back behavior
		// runs.
		selectedBoothId = null;
		updateShareButton();
		if (this.previousFragTag != null) {
			if (!getConfig().noExHub()) {
				secondaryMenu.setVisibility(View.VISIBLE);
			}
			
			switchFragment (this.previousFragTag, this.activeFragTag, true);
			previousFragTag = null;
		} else {
			super.onBackPressed();
		}
    }
	
	public void onEventMainThread(MapRefreshEvent event) {
		switchFragment (exhibitorMapTag, activeFragTag, true);
	}
	
	private void switchFragment (String newFragTag, String oldFragTag, boolean triggerListUpdate) {
    	// Only the booth display keeps the selected booth; any other target clears it, disables
    	// sharing and shows the menu again when the hub is enabled.
    	if (newFragTag.equals(exhibitorDisplayTag)) {
    		// turn off the secondary menu
    		secondaryMenu.setVisibility(View.GONE);
    	} else { // always turn it back on if it's not a booth display
    		selectedBoothId = null;
    		updateShareButton();
    		if (!getConfig().noExHub()) {
    			secondaryMenu.setVisibility(View.VISIBLE);
    		}
    	}
    	
    	this.previousFragTag = null;
    	
    	// Frames are only ever made visible here; which fragment the user sees is controlled by
    	// the hide and show transactions.
    	showFrameFor(newFragTag);
    	
    	if (oldFragTag == null) {
    		getFragmentManager().beginTransaction().show(getFragmentManager().findFragmentByTag(newFragTag)).commit();
    	} else {
    		getFragmentManager().beginTransaction().hide(getFragmentManager().findFragmentByTag(oldFragTag)).show(getFragmentManager().findFragmentByTag(newFragTag)).commit();
    	}
    	this.activeFragTag = newFragTag;
    	
    	// When true, the commit runs immediately instead of later on the main thread; map refresh,
    	// Back and restore ask for this.
    	if (triggerListUpdate) {
    		getFragmentManager().executePendingTransactions();
    	}
    }
	
	private void showFrameFor(String fragTag) {
		// Any tag that matches none of the list, hub or map tags falls back to the display frame,
		// including the display tag itself.
		int frameId = R.id.exhibitor_display_frame;
		if (fragTag.equals(exhibitorListTag)) {
			frameId = R.id.exhibitor_list_frame;
		} else if (fragTag.equals(exhibitorHubTag)) { 
			frameId = R.id.exhibitor_hub_frame;
		} else if (fragTag.equals(exhibitorMapTag)) {
			frameId = R.id.exhibitor_map_frame;
		}

		findViewById(frameId).setVisibility(View.VISIBLE);
	}
	
	public void onEventMainThread(HubRefreshEvent event) {
		switchFragment (exhibitorMapTag, activeFragTag, false);
		// Moves to the map first, then posts a download request to whichever subscriber handles
		// it.
		EventBus.getDefault().post(new DownloadRequestEvent());
	}
	
	public void onEventMainThread(MapSelectEvent event) {
		switchFragment (exhibitorMapTag, activeFragTag, false);
	}

	/**
	 * Handle the secondary menu button taps. This will swap the fragments in and 
	 * out, as needed.
	 */
	@Override
	public final void onMenuAction(String data) {
    	
    	  // categories
    	if (data.equals("58")) {
    		// The ordering event is posted before the switch, so the list fragment has already
    		// reloaded in the new mode when it is shown.
    		EventBus.getDefault().post(new CategoriesOrderEvent());
			switchFragment(exhibitorListTag, activeFragTag, false);
    	}// hub
    	else if (data.equals("60")) {
    		switchFragment(exhibitorHubTag, activeFragTag, false);
    	} // exhibitor names
    	else if (data.equals("56")) {
    		EventBus.getDefault().post(new ExhibitorNamesOrderEvent());
			switchFragment(exhibitorListTag, activeFragTag, false);
    	} // booth numbers
    	else if (data.equals("62")) {
    		EventBus.getDefault().post(new BoothNumbersOrderEvent());
			switchFragment(exhibitorListTag, activeFragTag, false);
    	}
    	// Any tap, including an unrecognised code, clears the selection and disables sharing.
    	selectedBoothId = null;
    	updateShareButton();
    }
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		boolean returnVal = super.onCreateOptionsMenu(menu);
		optionsMenu = menu;
		// Keeps the original icon so updateShareButton can restore it after nulling it for the
		// disabled state.
		shareIcon = menu.findItem(R.id.share).getIcon();
		updateShareButton();
		return returnVal;
	}
	
	private void updateShareButton() {
		if (optionsMenu != null) {
			if (selectedBoothId != null) {
				optionsMenu.findItem(R.id.share).setIcon(shareIcon);
				optionsMenu.findItem(R.id.share).setEnabled(true);
			} else {
				optionsMenu.findItem(R.id.share).setIcon(null);
				optionsMenu.findItem(R.id.share).setEnabled(false);
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean returnVal = false;

		if (item.getItemId() == R.id.share) {
			// Looks up the selected booth by event ID and booth ID, shares it, then closes this
			// short-lived manager.
			BoothManager boothManager = new BoothManager(EventScribeApplication.getAppContext(), getEventInfo());
			QueryParams qp = new QueryParams();
			qp.where("appEventID", getEventInfo().getEventId());
			qp.where("boothID", selectedBoothId);
			BoothData booth = boothManager.getBooth(qp);		
			Navigator.share(this, new BoothShareable(booth));
			boothManager.close();
			returnVal = true;
		} else {
			returnVal = super.onOptionsItemSelected(item);
		}
		
		return returnVal;
	}
}
