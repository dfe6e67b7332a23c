package com.velnevio.mydefaultpname.banners;

import android.widget.ImageView;

import com.velnevio.mydefaultpname.conference.Conference;

import java.sql.SQLException;

/**
 * The banner loader under the name the list fragments call.
 */
public class BannerLoader2 extends BannerLoader {

  public void loadBanner(ImageView view, Conference event, String screen, int orientation) throws SQLException {
    load(view, event, screen, orientation);
  }
}
