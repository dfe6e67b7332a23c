/*
 * Web page title bar that replaces the address title set by WebActionBarV1 with the event's name.
 * On attach it puts the address in place of the subtitle it was given.
 */
package com.velnevio.mydefaultpname.actionbar.bars;

import android.app.Activity;

import com.velnevio.mydefaultpname.conference.Conference;

/**
 * The web page's title bar from home screen version 2 on: the event's name as the title, the page's
 * address under it.
 */
public class WebActionBarV2 extends WebActionBarV1 {

  public WebActionBarV2(Conference conference, String url) {
    super(conference, url);
    // This runs after the parent constructor, so the event name overrides the address title.
    setTitle(conference.getEventName());
  }

  @Override
  public void attach(Activity activity, CharSequence defaultTitle, CharSequence subtitle, boolean showHome) {
    super.attach(activity, defaultTitle, url, showHome);
  }
}
