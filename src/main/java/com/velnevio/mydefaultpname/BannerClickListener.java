/*
 * Click handler for the search screen's banner. Each tap reads the banner link from the activity's
 * configuration and passes it to Navigator.openWebsite.
 */
package com.velnevio.mydefaultpname;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.utils.StringUtils;

/**
 * Opens the link of the search screen's banner (config element bannerLink with attribute screen "Search").
 */
final class BannerClickListener implements View.OnClickListener {

  final UniversalSearchActivity activity;

  BannerClickListener(UniversalSearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    String link = activity.getConfigInfo().get("bannerLink.Search");
    // A missing or empty link makes the tap do nothing.
    if (StringUtils.isNotEmpty(link)) {
      Navigator.openWebsite(activity, link);
    }
  }
}
