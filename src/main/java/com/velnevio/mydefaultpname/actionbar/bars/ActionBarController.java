/*
 * Wraps an activity's ActionBar for one kind of screen. A title can be set before attach; it is
 * kept and applied when attach finds the bar, and later setTitle calls update the bar directly.
 * getMenuRes turns the kind into the menu resource for that kind.
 */
package com.velnevio.mydefaultpname.actionbar.bars;

import android.app.ActionBar;
import android.app.Activity;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.radiology2014.R;

/**
 * A screen's title bar of one kind (see ActionBarFactory): its title, subtitle, home button and the
 * actions menu of the kind. It drives the activity's android.app.ActionBar once attached.
 */
public class ActionBarController {

  protected final int kind;
  protected final Conference conference;
  private ActionBar bar;
  private CharSequence title;

  public ActionBarController(int kind, Conference conference) {
    this.kind = kind;
    this.conference = conference;
  }

  /** Shows this bar on the activity; a title set earlier wins over the given one. */
  public void attach(Activity activity, CharSequence defaultTitle, CharSequence subtitle, boolean showHome) {
    // The activity may have no action bar; then nothing is shown, and later titles are only
    // stored.
    bar = activity.getActionBar();
    if (bar != null) {
      bar.setDisplayHomeAsUpEnabled(showHome);
      bar.setSubtitle(subtitle);
      setTitle(title != null ? title : defaultTitle);
    }
  }

  public void setTitle(CharSequence title) {
    this.title = title;
    if (bar != null) {
      bar.setTitle(title);
    }
  }

  /** The actions of the kind: 4 booth (share, send info), 14 presentation (share, sync notes), 15 exhibitor hub (share). */
  public int getMenuRes() {
    switch (kind) {
      case 4: return R.menu.booth_display;
      case 14: return R.menu.presentation_display;
      case 15: return R.menu.exhibitor_map;
      // 0 for every other kind, such as 1, 7 and 16.
      default: return 0;
    }
  }
}
