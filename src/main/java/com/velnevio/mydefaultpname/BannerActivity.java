/*
 * Runs the full-screen splash: it shows a splash image chosen by orientation, starts the config
 * download or a calendar sync only on a first creation, and moves on after a 3-second delayed
 * message. Moving on, in proceedToNextScreen, registers for push notifications when needed, syncs
 * event data, then opens either the sponsor splash or the home screen and finishes. The
 * backPressed flag, set by onBackPressed and cleared in onResume, stops that step once the user
 * has left. onSaveInstanceState and onDestroy keep a recreated instance from repeating the startup
 * work or acting on the old message.
 */
package com.velnevio.mydefaultpname;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.config.RetrieveConfigInfoData;
import com.velnevio.mydefaultpname.dataset.ConfigInfo;
import com.velnevio.mydefaultpname.gcm.GcmRegistrationService;
import com.velnevio.mydefaultpname.images.FileLocator;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.ImageUtils;
import com.velnevio.mydefaultpname.utils.IntentFactory;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.SyncHelper;
import com.velnevio.radiology2014.R;

import java.io.File;

public class BannerActivity extends BaseActivity {
		
	ProgressDialog progressDialog = null;
	ImageView splashView = null;
	/**
	 * Volatile, so a write from onBackPressed is seen wherever proceedToNextScreen runs.
	 */
	volatile boolean backPressed = false;
	SplashHandler handler = new SplashHandler(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.setContentView(R.layout.splash);
		
		// Show image for specific duration
		splashView = (ImageView) this.findViewById(R.id.splash);
		
		// Load banner image
		File splashFile = FileLocator.locateFile(getSplashUrl());
		// A splash file found locally is decoded directly; otherwise the image loader fetches the
		// same URL.
		if (splashFile != null && splashFile.exists()) {
			Bitmap bm = BitmapFactory.decodeFile(splashFile.getAbsolutePath());
			splashView.setImageBitmap(bm);
		} else {
			imageLoader.display(splashView, getSplashUrl());
		}
		
		// Don't restart service if already running
		if (savedInstanceState == null 
			|| !savedInstanceState.getBoolean("ThreadStarted")) {

			// Start service for user
			if (DeviceUtils.isNetworkAvailable() && !getSettings().isCalendarOptionSet()) {
				// Reached only on a first creation. With a network and no calendar option set, the
				// config service is started with the event id; otherwise the calendar is synced
				// right away.
				String eventId = getEventData().getEventId();
				Intent configIntent = new Intent(EventScribeApplication.getAppContext(),
						RetrieveConfigInfoData.class);
				configIntent.putExtra("eventId", eventId);
				EventScribeApplication.getAppContext().startService(configIntent);
			} else {
				Navigator.syncCalendar(getApplicationContext(), getEventData().getEventId());
			}
		}

		// Message 1 is sent after 3000 ms (3 s). Each instance schedules its own, and onDestroy drops
		// it, so a recreated splash (after a rotation) is the one that moves on.
		handler.sendEmptyMessageDelayed(1, 3000);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Coming back to the splash re-allows the delayed navigation.
		backPressed = false;
	}

	/**
	 * Used by onCreate both for the local file lookup and for the loader fallback.
	 */
	private String getSplashUrl() {
		int orientation = this.getResources().getConfiguration().orientation;
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			return getContainerInfo().getLandSplash();
		} else {
			return getContainerInfo().getPortSplash();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dropping message 1 stops a destroyed splash from navigating.
		handler.removeMessages(1);
		ImageUtils.recycle(splashView);
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		backPressed = true;
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Always true: any saved state means onCreate has already started the service.
		outState.putBoolean("ThreadStarted", true);	
		super.onSaveInstanceState(outState);
	}
	
	public final void proceedToNextScreen() {
		// Don't go anywhere if user backs out
		if (backPressed == false) {
			ConfigInfo config = EventScribeApplication.getConfigInfo();

			if (config.suppressCalSync()) {
				Navigator.syncCalendar(getApplicationContext(), getEventDetails().getEventId());
			}
			
			// Register for notifications
			if (config.hasNotifications() && !ImageUtils.isGcmRegistered()) {		
				// The registration service is started with the event id only when notifications
				// are on and no registration is recorded.
				Context appContext = getApplicationContext();
				String eventId = getEventData().getEventId();
				Intent gcmIntent = new Intent(appContext, GcmRegistrationService.class);
				gcmIntent.putExtra(GcmRegistrationService.EXTRA_EVENT_ID, eventId);
				appContext.startService(gcmIntent);
			}
			
			Navigator.syncEventData(getApplicationContext(), getEventDetails());
			new SyncHelper();
			SyncHelper.syncEvent(getApplicationContext(), getEventDetails());
						
			// A non-empty landscape sponsor splash URL routes through SplashActivity first; finish
			// then removes this screen from the back stack.
			if (StringUtils.isNotEmpty(getContainerInfo().getLandSponsorSplash())) {
				startActivity(new Intent(this, SplashActivity.class));
			} else {
				startActivity(IntentFactory.createHomeIntent(this, 
						getAccountInfo(), getSettings()));
			}
			finish();
		}
	}
	
	@Override
	protected final void configureActionBar() {}
	
	@Override
	public final boolean hasTitleBar() {
		return false;
	}

}
