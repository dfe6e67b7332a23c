/*
 * Shows the sponsor splash image and, three seconds later, opens the home screen. onCreate posts
 * the activity itself as a delayed Runnable on its Handler. run starts the home screen and
 * finishes, and onDestroy removes the callback if it is still pending.
 */
package com.velnevio.mydefaultpname;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.utils.IntentFactory;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.radiology2014.R;

/**
 * The sponsor's splash screen: shows the sponsor splash for 3 s, then the home screen.
 */
public class SplashActivity extends BaseActivity implements Runnable {

  private final Handler handler = new Handler();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.splash);
    // The portrait sponsor splash, where there is one, is shown in portrait; the landscape one otherwise.
    String url = getContainerInfo().getPortSponsorSplash();
    // Landscape always uses the landscape image, and portrait does too when no portrait image is
    // set.
    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE || StringUtils.isEmpty(url)) {
      url = getContainerInfo().getLandSponsorSplash();
    }
    imageLoader.display((ImageView) findViewById(R.id.splash), url);
    handler.postDelayed(this, 3000);
  }

  @Override
  public void run() {
    // Skipped when the screen is already finishing, so the home screen is not started over a
    // screen the user left.
    if (!isFinishing()) {
      startActivity(IntentFactory.createHomeIntent(this, getAccountDetails(), getSettingsInfo()));
      finish();
    }
  }

  @Override
  protected void onDestroy() {
    // Drops a callback that is still pending, so a destroyed splash never starts the home screen.
    handler.removeCallbacks(this);
    super.onDestroy();
  }

  @Override
  public boolean hasTitleBar() {
    return false;
  }
}
