package com.velnevio.mydefaultpname;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.velnevio.mydefaultpname.account.AccountDetails;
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
import com.nostra13.universalimageloader.core.f;

/**
 * Base for the app's screens. It holds the shared image loader and database helper, logs time
 * spent on screen, and frees the view tree on destroy.
 */
public abstract class BaseActivity extends Activity {
												  
	protected f imageLoader = null;
	protected DatabaseHelper databaseHelper = null;
	protected PopupWindow popupWindow = null;
	protected LinearLayout contentLayout = null;
	protected ProgressDialog progressDialog = null;
	protected long startTime;
	/**
	 * The same simple class name is passed to ScreenTimeLogger as the screen name.
	 */
	public final String pageName = getClass().getSimpleName();
	
	private AppInfo appInfo = null;  						// AppInfo object.
	private AccountDetails accountDetails = null;			// AccountDetails object.	
	private ConfigInfo configInfo = null;					// ConfigInfo object.
	private SettingsInfo settingsInfo = null;				// SettingsInfo object.
	private Conference conference = null;
  protected View contentView = null;
	
	@Override
	public void onCreate(final Bundle savedInstanceState)  {
		super.onCreate(savedInstanceState);
		this.imageLoader = f.a();
    this.databaseHelper = DatabaseHelper.getInstance(this);
  }
	
	@Override
	protected void onResume() {
	  super.onResume();
	  // Start of the visible interval that onPause reports.
	  this.startTime = SystemClock.elapsedRealtime();
	}
	
  @Override
  public void setContentView(int layoutResID) {
    // Routed through setContentView(View) so contentView is recorded for releaseViews.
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
    if (getAppInfo() != null) {
      (new Thread(new ScreenTimeLogger(getClass().getSimpleName(), this.startTime, SystemClock.elapsedRealtime(), this, getAppInfo().getEventID(), getAppInfo().getClientID()))).start();
    }
	}
	
  @Override
  protected void onDestroy() {
    super.onDestroy();
    this.databaseHelper.close();
    // contentView is released and cleared after the helper is closed, so the view tree is not held
    // past destroy.
    releaseViews(contentView);
    this.contentView = null;
  }
  
  private AppInfo getAppInfo() {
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
      // Config info is fetched on first use here and cached in configInfo.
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
      // The cast throws for leaf views; the catch then moves on to clear that view itself.
      ViewGroup viewGroup = (ViewGroup) view;
      int index = 0;
      int count = viewGroup.getChildCount();
      while (index < count) {
        // A failing child does not stop release of its siblings.
        try {
          releaseViews(viewGroup.getChildAt(index));
        } catch (Exception e) {
        }
        index++;
      }
    } catch (Exception e) {
    }
    try {
      // setBackground exists only from Jelly Bean on; the older call runs on every version.
      if (DeviceUtils.isJellyBeanOrLater()) {
        view.setBackground(null);
      }
      view.setBackgroundDrawable(null);
    } catch (Exception e) {
    }
    try {
      // The cast fails for views that are not ImageViews, so only image views are recycled.
      ImageUtils.recycle((ImageView) view);
    } catch (Exception e) {
    }
  }
  
  @Override
  public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only successful results go to ActivityResultHandler, together with the shared Conference.
    if (resultCode == Activity.RESULT_OK) { // -1
      ActivityResultHandler.handle(this, requestCode, getConference());
    }
  }
  
  public void scanQR(final View view) {
    Navigator.openScanner(this);
  }
  
  public final void showDatabaseError() {
      // Posted to the UI thread so it can be called from worker threads.
      runOnUiThread(new DatabaseErrorRunnable(this));
  }
    
}
