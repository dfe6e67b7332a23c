/*
 * Binds the activity's six layout views to its fields by resource ID through Butter Knife's
 * Finder. reset sets the same fields back to null. The string passed with each ID names the field
 * for the error that findRequiredView raises when that view is absent from the source.
 */
package com.velnevio.mydefaultpname.home;

import butterknife.ButterKnife.Finder;

import com.velnevio.radiology2014.R;

public class BrickWallActivity$$ViewInjector {
  public static void inject(Finder finder, final BrickWallActivity target, Object source) {
    // Each cast must match the view type declared in the layout; a mismatched widget throws
    // ClassCastException here.
    target.brickwall = (android.widget.TableLayout) finder.findRequiredView(source, R.id.brickwall, "field 'brickwall'");
    target.fullView = (android.view.View) finder.findRequiredView(source, R.id.full_view, "field 'fullView'");
    target.secondaryMenuLayout = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.secondary_menu, "field 'secondaryMenuLayout'");
    target.secondaryMenuBackground = (android.widget.ImageView) finder.findRequiredView(source, R.id.secondary_menu_background_iv, "field 'secondaryMenuBackground'");
    target.secondaryMenuIconLayout = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.secondary_menu_icons, "field 'secondaryMenuIconLayout'");
    target.scrollView = (android.widget.ScrollView) finder.findRequiredView(source, R.id.brickwall_scroller, "field 'scrollView'");
  }

  public static void reset(BrickWallActivity target) {
    target.brickwall = null;
    target.fullView = null;
    target.secondaryMenuLayout = null;
    target.secondaryMenuBackground = null;
    target.secondaryMenuIconLayout = null;
    target.scrollView = null;
  }
}
