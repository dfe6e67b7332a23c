/*
 * Binds the booth detail views to the fields of a BoothDisplayActivity. inject looks up eleven
 * views by id through the ButterKnife Finder and casts each into its field, and reset sets the
 * same eleven fields back to null. Each string passed to findRequiredView names the target field
 * for the error raised when that view is absent, so a layout lacking any of these ids fails at
 * inject rather than later. The casts require each id to be the ImageView or TextView declared.
 */
package com.velnevio.mydefaultpname;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.velnevio.radiology2014.R;

public class BoothDisplayActivity$$ViewInjector {
  public static void inject(Finder finder, com.velnevio.mydefaultpname.BoothDisplayActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.logo, "field 'logo'");
    target.logo = (ImageView) view;
    view = finder.findRequiredView(source, R.id.company_name, "field 'companyName'");
    target.companyName = (TextView) view;
    view = finder.findRequiredView(source, R.id.booth_number, "field 'boothNumber'");
    target.boothNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.company_scrollable_data, "field 'companyScrollableData'");
    target.companyScrollableData = (TextView) view;
    view = finder.findRequiredView(source, R.id.company_phone, "field 'companyPhone'");
    target.companyPhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.company_email, "field 'companyEmail'");
    target.companyEmail = (TextView) view;
    view = finder.findRequiredView(source, R.id.exLogo1, "field 'exLogo1'");
    target.exLogo1 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.exLogo2, "field 'exLogo2'");
    target.exLogo2 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.facebook_link, "field 'facebookLink'");
    target.facebookLink = (ImageView) view;
    view = finder.findRequiredView(source, R.id.linked_in_link, "field 'linkedInLink'");
    target.linkedInLink = (ImageView) view;
    view = finder.findRequiredView(source, R.id.twitter_link, "field 'twitterLink'");
    target.twitterLink = (ImageView) view;
  }

  /**
   * Call this once the views are no longer needed so the activity stops holding them; inject must
   * run again before the fields are used.
   */
  public static void reset(com.velnevio.mydefaultpname.BoothDisplayActivity target) {
    target.logo = null;
    target.companyName = null;
    target.boothNumber = null;
    target.companyScrollableData = null;
    target.companyPhone = null;
    target.companyEmail = null;
    target.exLogo1 = null;
    target.exLogo2 = null;
    target.facebookLink = null;
    target.linkedInLink = null;
    target.twitterLink = null;
  }
}
