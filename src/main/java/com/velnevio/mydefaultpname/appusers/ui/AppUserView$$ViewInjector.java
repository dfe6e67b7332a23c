/*
 * Fills AppUserView's ten view fields from the layout by resource id through ButterKnife's Finder,
 * and sets the same ten fields back to null in reset.
 */
package com.velnevio.mydefaultpname.appusers.ui;

import butterknife.ButterKnife;

import com.velnevio.radiology2014.R;

public class AppUserView$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, so a layout that lacks any of these ids fails here instead
   * of leaving a null field; the quoted text names the field in that failure.
   */
  public static void inject(ButterKnife.Finder finder, final com.velnevio.mydefaultpname.appusers.ui.AppUserView target, Object source) {
    target.appUserPic = (android.widget.ImageView) finder.findRequiredView(source, R.id.app_user_pic, "field 'appUserPic'");
    target.name = (android.widget.TextView) finder.findRequiredView(source, R.id.name_txt, "field 'name'");
    target.position = (android.widget.TextView) finder.findRequiredView(source, R.id.position_txt, "field 'position'");
    target.org = (android.widget.TextView) finder.findRequiredView(source, R.id.org_txt, "field 'org'");
    target.cityState = (android.widget.TextView) finder.findRequiredView(source, R.id.city_state_txt, "field 'cityState'");
    target.country = (android.widget.TextView) finder.findRequiredView(source, R.id.country_txt, "field 'country'");
    target.cellPhone = (android.widget.TextView) finder.findRequiredView(source, R.id.cell_phone_txt, "field 'cellPhone'");
    target.officePhone = (android.widget.TextView) finder.findRequiredView(source, R.id.office_phone_txt, "field 'officePhone'");
    target.email = (android.widget.TextView) finder.findRequiredView(source, R.id.email_txt, "field 'email'");
    target.secondaryMenu = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.footer_icons, "field 'secondaryMenu'");
  }

  public static void reset(com.velnevio.mydefaultpname.appusers.ui.AppUserView target) {
    target.appUserPic = null;
    target.name = null;
    target.position = null;
    target.org = null;
    target.cityState = null;
    target.country = null;
    target.cellPhone = null;
    target.officePhone = null;
    target.email = null;
    target.secondaryMenu = null;
  }
}
