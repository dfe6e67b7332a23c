/*
 * Base screen for the app. onCreate gets the image loader and database helper and applies the
 * window flags the subclass hooks ask for. It then builds the title bar through loadHeader and
 * registers with the EventBus when the class has onEvent methods. onPostCreate runs once content
 * is set; it hides the footer if asked and loads the banner. Account, config, settings and
 * container objects are fetched lazily from the application class and cached per activity, and
 * getConference combines four of them. onResume and onPause bracket each visit for the screen-time
 * log, and onDestroy unregisters, closes the helper and strips the content view tree.
 */
package com.velnevio.mydefaultpname;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.actionbar.bars.ActionBarController;
import com.velnevio.mydefaultpname.actionbar.factory.ActionBarFactory;
import com.velnevio.mydefaultpname.banners.BannerLoader;
import com.velnevio.mydefaultpname.container.ContainerInfo;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.db.DatabaseHelper;
import com.velnevio.mydefaultpname.dataset.ConfigInfo;
import com.velnevio.mydefaultpname.logging.ScreenTimeLogger;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.settings.SettingsInfo;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.ImageUtils;
import com.velnevio.mydefaultpname.utils.ActivityResultHandler;
import com.velnevio.radiology2014.R;

import java.lang.reflect.Method;
import java.sql.SQLException;

import butterknife.ButterKnife;
import de.greenrobot.event.EventBus;
import com.velnevio.mydefaultpname.images.ImageLoader;

public abstract class BaseActivity extends Activity {
												  
	protected ImageLoader imageLoader = null;
	protected DatabaseHelper databaseHelper = null;
	protected PopupWindow popupWindow = null;
	protected LinearLayout contentLayout = null;
	protected ProgressDialog progressDialog = null;
	protected long startTime;
	/**
	 * Evaluated when each instance is built, so getClass() gives the concrete subclass, e.g.
	 * "WebviewActivity". loadBanner uses it as the banner's page key.
	 */
	public final String pageName = getClass().getSimpleName();
	
	private AppInfo appInfo = null;  						// AppInfo object.
	private AccountDetails accountDetails = null;			// AccountDetails object.	
	private ConfigInfo configInfo = null;					// ConfigInfo object.
	private SettingsInfo settingsInfo = null;				// SettingsInfo object.
	private Conference conference = null;
	private ContainerInfo containerInfo = null;
	protected ActionBarController actionBar = null;
  protected View contentView = null;
	
	@Override
	public void onCreate(final Bundle savedInstanceState)  {
		super.onCreate(savedInstanceState);
		this.imageLoader = ImageLoader.getInstance();
    this.databaseHelper = DatabaseHelper.getInstance(this);
    // Both window calls come before any setContentView, as Android requires for
    // requestWindowFeature. A full screen hides the status bar unless keepsStatusBar is true. The
    // title is dropped either on a full screen or when hasTitleBar is false; e.g. isFullScreen
    // true with keepsStatusBar true keeps the status bar but still has no title.
    if (isFullScreen() && !keepsStatusBar()) {
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
    if (!hasTitleBar() || isFullScreen()) {
      requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
    // The header is built inside super.onCreate, before a subclass's own onCreate body runs. A
    // configureActionBar override therefore cannot rely on fields the subclass sets after calling
    // super.
    loadHeader();
    // Registration is conditional, so onDestroy asks isRegistered before unregistering.
    if (hasEventHandlers()) {
      EventBus.getDefault().register(this);
    }
  }

  @Override
  protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    // The content is set by now, so the banner and footer views can be found.
    View footer = findViewById(R.id.footer_icons);
    if (footer != null && !isFooterVisible()) {
      footer.setVisibility(View.GONE);
    }
    loadBanner();
  }
	
	@Override
	protected void onResume() {
	  super.onResume();
	  // elapsedRealtime counts from boot and is not moved by wall-clock changes, so the pair of
	  // times passed to the logger in onPause stays consistent.
	  this.startTime = SystemClock.elapsedRealtime();
	}
	
  @Override
  public void setContentView(int layoutResID) {
    // Inflated without a parent and passed on to the View overload, so contentView is recorded for
    // releaseViews. With no parent, the root's layout_ attributes are not applied.
    setContentView(LayoutInflater.from(this).inflate(layoutResID, null));
  }
  
  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    this.contentView = view;
  }

  @Override
  public void setContentView(final View view, final ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    this.contentView = view;
  }
  
  @Override
  protected void onPause() {
    super.onPause();
    // A new thread is started for each pause. It carries the start time from onResume and the
    // current time, e.g. 10,000 and 25,000 ms for a 15-second visit. Nothing is logged while
    // getAppInfo returns null.
    if (getAppInfo() != null) {
      (new Thread(new ScreenTimeLogger(getClass().getSimpleName(), this.startTime, SystemClock.elapsedRealtime(), this, getAppInfo().getEventID(), getAppInfo().getClientID()))).start();
    }
	}
	
  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
    // Runs after super.onDestroy. The helper is then closed, the view tree stripped and the
    // contentView reference dropped.
    this.databaseHelper.close();
    releaseViews(contentView);
    this.contentView = null;
  }
  
  /**
   * Cached after the first non-null answer. A null from the application is asked for again on the
   * next call; the other lazy getters behave the same way.
   */
  protected AppInfo getAppInfo() {
    if (appInfo == null) {
      appInfo = EventScribeApplication.getAppInfo();
    }
    return this.appInfo;
  }
  
  protected final AccountDetails getAccountDetails() {
	  if (this.accountDetails == null) {
		  this.accountDetails = EventScribeApplication.getAccountDetails();
	  }
	  return this.accountDetails;
  }
  
  protected final SettingsInfo getSettingsInfo() {
    if (this.settingsInfo == null) {
      this.settingsInfo = EventScribeApplication.getSettingsInfo();
    }
    return this.settingsInfo;
  }
  
  protected final Conference getConference() {
    if (this.conference == null) {
      // The conditional expression fills the same configInfo field that getConfigInfo caches, so
      // both share one object. The Conference is built once per activity, and later calls return
      // that same instance.
      conference = new Conference(getAccountDetails(), configInfo == null ? configInfo = EventScribeApplication.getConfigInfo() : configInfo, getAppInfo(), getSettingsInfo());
    }
    return this.conference;
  }
  
  // Recursively clears backgrounds and images so the view tree can be collected.
  private void releaseViews(View view) {
    if (view == null) {
      return;
    }
    try {
      // The casts double as type tests. A leaf view throws ClassCastException here, which skips
      // the child loop. Below, a view that is not an ImageView fails its cast, so only image views
      // are recycled. Each child is wrapped separately so one failure does not stop its siblings.
      ViewGroup viewGroup = (ViewGroup) view;
      int index = 0;
      int count = viewGroup.getChildCount();
      while (index < count) {
        try {
          releaseViews(viewGroup.getChildAt(index));
        } catch (Exception e) {
        }
        index++;
      }
    } catch (Exception e) {
    }
    try {
      // setBackground exists from API 16 on. Older devices run only setBackgroundDrawable, which
      // is also called on newer ones.
      if (DeviceUtils.isJellyBeanOrLater()) {
        view.setBackground(null);
      }
      view.setBackgroundDrawable(null);
    } catch (Exception e) {
    }
    try {
      ImageUtils.recycle((ImageView) view);
    } catch (Exception e) {
    }
  }
  
  @Override
  public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only RESULT_OK results are handed on, with the request code and the event; cancelled or
    // other results stop here.
    if (resultCode == Activity.RESULT_OK) { // -1
      ActivityResultHandler.handle(this, requestCode, getConference());
    }
  }
  
  public void scanQR(final View view) {
    Navigator.openScanner(this);
  }
  
  /** Builds the title bar: a default action bar, which configureActionBar may replace, shown on this screen. */
  protected void loadHeader() {
    // The actionBar field is read again after configureActionBar, so any bar that method assigns
    // is the one attached. The home button shows only when showsHomeButton is true and
    // isHomeScreen is false, so never on a home screen.
    actionBar = ActionBarFactory.create(16, getConference());
    configureActionBar();
    actionBar.attach(this, getTitleText(), getSubtitle(), showsHomeButton() && !isHomeScreen());
  }

  /** Hook: set or adjust the actionBar field. */
  protected void configureActionBar() {
  }

  protected CharSequence getTitleText() {
    return getTitle();
  }

  protected CharSequence getSubtitle() {
    return null;
  }

  public boolean hasTitleBar() {
    return true;
  }

  protected boolean isFullScreen() {
    return false;
  }

  public boolean keepsStatusBar() {
    return false;
  }

  public boolean showsHomeButton() {
    return true;
  }

  public boolean isHomeScreen() {
    return false;
  }

  /** True when the screen handles the home button itself; otherwise home closes the screen. */
  public boolean isNavigationOverridden() {
    return false;
  }

  /** Whether the title bar offers the universal search. */
  public boolean hasSearch() {
    return true;
  }

  public boolean isFooterVisible() {
    return true;
  }

  /** Shows this screen's banner (R.id.banner), or the container's, in the current orientation. */
  protected void loadBanner() {
    View banner = findViewById(R.id.banner);
    // A missing banner view is null and fails instanceof, so screens without R.id.banner skip
    // loading. A database error while loading hides the banner.
    if (banner instanceof ImageView) {
      try {
        new BannerLoader().load((ImageView) banner, getConference(), pageName, getResources().getConfiguration().orientation);
      } catch (SQLException e) {
        banner.setVisibility(View.GONE);
      }
    }
  }

  /** Puts the layout in the content area under the title bar and binds its injected views. */
  public void setContentLayout(int layoutResID) {
    // Each call makes a new wrapper and inflates the layout into it with attachToRoot true.
    // setContentView then records the wrapper as contentView. ButterKnife.inject comes last
    // because it looks up views in the content just set.
    this.contentLayout = new LinearLayout(this);
    this.contentLayout.setOrientation(LinearLayout.VERTICAL);
    LayoutInflater.from(this).inflate(layoutResID, this.contentLayout, true);
    setContentView(this.contentLayout);
    ButterKnife.inject(this);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // A menu resource id of 0 means the bar has no menu of its own.
    if (actionBar != null && actionBar.getMenuRes() != 0) {
      getMenuInflater().inflate(actionBar.getMenuRes(), menu);
    }
    // The search item needs both hooks to be true, so a screen without a title bar never shows it.
    if (hasSearch() && hasTitleBar()) {
      getMenuInflater().inflate(R.menu.search_action, menu);
    }
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // When navigation is overridden, home falls through to super and to the subclass's own
    // handling.
    if (item.getItemId() == android.R.id.home && !isNavigationOverridden()) {
      finish();
      return true;
    }
    if (item.getItemId() == R.id.search) {
      startActivity(new Intent(this, UniversalSearchActivity.class));
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  private boolean hasEventHandlers() {
    // getMethods lists public methods, inherited ones included, and only the name prefix is
    // checked.
    for (Method m : getClass().getMethods()) {
      if (m.getName().startsWith("onEvent")) {
        return true;
      }
    }
    return false;
  }

  public void showAlert(String title, String message) {
    DeviceUtils.showAlert(this, title, message);
  }

  protected final ConfigInfo getConfigInfo() {
    if (this.configInfo == null) {
      this.configInfo = EventScribeApplication.getConfigInfo();
    }
    return this.configInfo;
  }

  /**
   * Returns the same cached object as getConfigInfo, as getAppConfig also does.
   */
  protected final ConfigInfo getConfig() {
    return getConfigInfo();
  }

  protected final ConfigInfo getAppConfig() {
    return getConfigInfo();
  }

  protected final ContainerInfo getContainerInfo() {
    if (this.containerInfo == null) {
      this.containerInfo = EventScribeApplication.getContainerInfo();
    }
    return this.containerInfo;
  }

  /**
   * This getter and the four after it all return the one cached Conference from getConference.
   */
  public final Conference getEvent() {
    return getConference();
  }

  protected final Conference getEventData() {
    return getConference();
  }

  protected final Conference getEventDetails() {
    return getConference();
  }

  protected final Conference getEventInfo() {
    return getConference();
  }

  protected final Conference getEventConfig() {
    return getConference();
  }

  /**
   * Returns the cached account object, as do getAccountInfo and getDownloadStatus.
   */
  public final AccountDetails getAccount() {
    return getAccountDetails();
  }

  protected final AccountDetails getAccountInfo() {
    return getAccountDetails();
  }

  /** The download state (exhibitors downloaded) is kept with the account. */
  protected final AccountDetails getDownloadStatus() {
    return getAccountDetails();
  }

  protected final SettingsInfo getSettings() {
    return getSettingsInfo();
  }

  protected final DatabaseHelper getDatabaseHelper() {
    return this.databaseHelper;
  }

  public final void showDatabaseError() {
      // Posted with runOnUiThread so it can be called from a background thread; the toast and
      // finish then run on the UI thread.
      runOnUiThread(new DatabaseErrorRunnable(this));
  }
    
}
