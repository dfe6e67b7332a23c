/*
 * Picks a screen's banner and shows it, or hides the view when there is none. The event config is
 * checked first, under a key made from the screen and the orientation. If that is empty, the
 * container's banner for the same orientation is used. The image is loaded through the shared
 * ImageLoader.
 */
package com.velnevio.mydefaultpname.banners;

import android.content.res.Configuration;
import android.view.View;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.container.ContainerInfo;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.sql.SQLException;

/**
 * Shows a screen's banner: the event's banner for that screen and orientation (config elements
 * banner with attributes screen and orientation land/port), else the container's banner; no banner
 * hides the view.
 */
public class BannerLoader {

  public void load(ImageView view, Conference event, String screen, int orientation) throws SQLException {
    boolean land = orientation == Configuration.ORIENTATION_LANDSCAPE;
    // Screen "home" in portrait reads the key "banner.home.port". Any orientation other than
    // landscape counts as portrait.
    String url = event.getConfig().get("banner." + screen + "." + (land ? "land" : "port"));
    if (StringUtils.isEmpty(url)) {
      // The container banner is used only when the event sets none for this screen and
      // orientation.
      ContainerInfo container = EventScribeApplication.getContainerInfo();
      url = land ? container.getLandBanner() : container.getPortBanner();
    }
    if (StringUtils.isEmpty(url)) {
      // With neither banner set, the view is removed from the layout instead of showing an empty
      // image.
      view.setVisibility(View.GONE);
    } else {
      view.setVisibility(View.VISIBLE);
      ImageLoader.getInstance().displayImage(view, url);
    }
  }

  /**
   * Does exactly what load does.
   */
  public void loadBanner(ImageView view, Conference event, String screen, int orientation) throws SQLException {
    load(view, event, screen, orientation);
  }
}
