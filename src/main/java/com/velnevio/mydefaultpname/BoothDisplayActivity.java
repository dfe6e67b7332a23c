/*
 * Shows one booth from a BoothData passed in the intent: logo, name, optional booth number, long
 * HTML description, contact links, extra logos and social links, plus a footer of action buttons.
 * onCreate fills the views once and logs a booth view, and unless sharing is suppressed it also
 * logs a Bitly share link. onResume rebuilds the footer from scratch each time, and the options
 * menu handles share and send-info. The BoothManager opened in onCreate is closed in onDestroy.
 */
package com.velnevio.mydefaultpname;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.velnevio.mydefaultpname.actionbar.factory.ActionBarFactory;
import com.velnevio.mydefaultpname.bitly.BitlyData;
import com.velnevio.mydefaultpname.booths.BoothManager;
import com.velnevio.mydefaultpname.booths.BoothShareable;
import com.velnevio.mydefaultpname.booths.BoothShareableFactory;
import com.velnevio.mydefaultpname.dataset.BoothData;
import com.velnevio.mydefaultpname.images.display.ImageDisplayer;
import com.velnevio.mydefaultpname.menu.MenuButtonFactory;
import com.velnevio.mydefaultpname.menu.footer.FooterMenuBuilder;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.utils.ImageUtils;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.views.ContactLinkHelper;
import com.velnevio.radiology2014.R;

/**
 * Booth detail page.
 *
 */
public class BoothDisplayActivity extends BaseActivity {

	/**
	 * These fields are filled by BoothDisplayActivity$$ViewInjector.inject and cleared by its
	 * reset.
	 */
	@InjectView(R.id.logo) ImageView logo = null;
	@InjectView(R.id.company_name) TextView companyName = null;
	@InjectView(R.id.booth_number) TextView boothNumber = null;
	@InjectView(R.id.company_scrollable_data) TextView companyScrollableData = null;
	@InjectView(R.id.company_phone) TextView companyPhone = null;
	@InjectView(R.id.company_email) TextView companyEmail = null;
	@InjectView(R.id.exLogo1) ImageView exLogo1 = null;
	@InjectView(R.id.exLogo2) ImageView exLogo2 = null;
	@InjectView(R.id.facebook_link) ImageView facebookLink = null;
	@InjectView(R.id.linked_in_link) ImageView linkedInLink = null;
	@InjectView(R.id.twitter_link) ImageView twitterLink = null;
	BoothManager boothCache = null;

	BoothData boothData = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentLayout(R.layout.booth_display);

		Intent intent = getIntent();

		// The extra must be present, because every later step dereferences boothData without a
		// null check.
		boothData = (BoothData) intent.getSerializableExtra("boothData");

		// Make and track bitly links
		if (!this.getAppConfig().supressSharing()) {
			BitlyData bitlyData = new BitlyData();
			bitlyData.setDataId(boothData.getBoothID());
			bitlyData.setDataType("BoothData");
			bitlyData.setAppEventID(
					this.getContainerInfo().getEventID());
			// The link is built from the account, event and client ids and the booth id, with
			// empty strings for the other arguments.
			String bitlyUrl = ImageUtils.buildBitlyLink(
					this.getAccountInfo().getAccountID(),
					this.getAccountInfo().getAccountEventID(),
					this.getAccountInfo().getAccountClientID(),
					"", boothData.getBoothID(), "", "");
			Navigator.logBitlyShare(getApplicationContext(), bitlyData, bitlyUrl);
		}

		boothCache = new BoothManager(getApplicationContext(), getEventData());

		// Without a logo the view is GONE, so it takes no space.
		if (boothData.hasLogo()) {
			imageLoader.display(logo, boothData.getBitmapURL(), new ImageDisplayer());
		} else {
			logo.setVisibility(View.GONE);
		}
		
		companyName.setText(boothData.getCompanyName());

		if (EventScribeApplication.getConfigInfo().showExBooths()) {
			boothNumber.setText("Booth " + boothData.getCompanyBoothNumber());
		} else {
			boothNumber.setVisibility(View.GONE);
		}

		// Two break tags are added after the long description before it is parsed as HTML.
		companyScrollableData.setText(Html.fromHtml(boothData
				.getCompanyDescriptionLong() + "</br></br>"));

		// The last argument differs: View.GONE for email and View.INVISIBLE for phone. In Android,
		// GONE frees the view's space and INVISIBLE keeps it.
		ContactLinkHelper.setContactLink(companyEmail, boothData.getCompanyEmail(), boothData.getCompanyEmail(), View.GONE);
		ContactLinkHelper.setContactLink(companyPhone, boothData.getCompanyTelephone(), boothData.getCompanyTelephone(), View.INVISIBLE);
		
		// Stays true only if none of the two extra logos and three social links is present, and
		// then the divider with id line is hidden. For example, a booth with only a Facebook URL
		// sets hideRow to false and shows the divider.
		boolean hideRow = true;

		if (StringUtils.isNotEmpty(boothData.getExLogo1())) {
			exLogo1.setVisibility(View.VISIBLE);
			imageLoader.display(exLogo1, boothData.getExLogo1());
			hideRow = false;
		} else {
			exLogo1.setVisibility(View.GONE);
		}

		if (StringUtils.isNotEmpty(boothData.getExLogo2())) {
			exLogo2.setVisibility(View.VISIBLE);
			imageLoader.display(exLogo2, boothData.getExLogo2());
			hideRow = false;
		} else {
			exLogo2.setVisibility(View.GONE);
		}

		if (StringUtils.isNotEmpty(boothData.getCompanyFacebook())) {
			facebookLink.setVisibility(View.VISIBLE);
			facebookLink.setOnClickListener(new FacebookClickListener(this));
			hideRow = false;
		} else {
			facebookLink.setVisibility(View.GONE);
		}

		if (StringUtils.isNotEmpty(boothData.getCompanyLinkedIn())) {
			linkedInLink.setVisibility(View.VISIBLE);
			linkedInLink.setOnClickListener(new LinkedInClickListener(this));
			hideRow = false;
		} else {
			linkedInLink.setVisibility(View.GONE);
		}

		// When Twitter is absent, its icon is GONE and the LinkedIn icon is aligned to the
		// parent's right edge, taking the freed end slot.
		if (StringUtils.isNotEmpty(boothData.getCompanyTwitter())) {
			twitterLink.setVisibility(View.VISIBLE);
			twitterLink.setOnClickListener(new TwitterClickListener(this));
			hideRow = false;
		} else {
			twitterLink.setVisibility(View.GONE);
			((RelativeLayout.LayoutParams)linkedInLink.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		}
		
		if (hideRow) {
			findViewById(R.id.line).setVisibility(View.GONE);
		} else {
			findViewById(R.id.line).setVisibility(View.VISIBLE);
		}

		Navigator.logBoothView(getApplicationContext(), BoothShareableFactory.create(boothData));
	}

	@Override
	public void onResume() {
		super.onResume();

		// Footer items
		LinearLayout footerMenu = (LinearLayout) findViewById(R.id.footer_icons);
		// Cleared first because onResume runs on every return, and adding to the old buttons would
		// duplicate them.
		footerMenu.removeAllViews();

		BoothClickListener listener = new BoothClickListener(this);
		BoothMeetingListener meetingListener = new BoothMeetingListener(this);
		BoothSchedulerListener schedulerListener = new BoothSchedulerListener(this);

		// All footer buttons share this builder, which carries the listeners and the booth, event
		// and share data they may need.
		FooterMenuBuilder builder = new FooterMenuBuilder(this)
			.withBoothClickListener(listener)
			.withMeetingListener(meetingListener)
			.withBoothData(boothData)
			.withEventData(getEventData())
			.withSchedulerListener(schedulerListener)
			.withShareable(new BoothShareable(boothData))
			.withFacebookUrl(boothData.getCompanyFacebook());

		// With no configured button list, a fixed set of five codes is used, and the last one is
		// added but INVISIBLE. prepare is called before every createButton call in both branches.
		if (!StringUtils.isNotEmpty(getAppConfig().getExButtons())) {
			MenuButtonFactory.prepare();
			View messages = MenuButtonFactory.createButton("8", builder);
			MenuButtonFactory.prepare();
			View share = MenuButtonFactory.createButton("10", builder);
			MenuButtonFactory.prepare();
			View meeting = MenuButtonFactory.createButton("1", builder);
			MenuButtonFactory.prepare();
			View favorite = MenuButtonFactory.createButton("43", builder);
			MenuButtonFactory.prepare();
			View facebook = MenuButtonFactory.createButton("44", builder);
			
			footerMenu.addView(messages);
			footerMenu.addView(share);
			footerMenu.addView(meeting);
			footerMenu.addView(favorite);
			facebook.setVisibility(View.INVISIBLE);
			footerMenu.addView(facebook);
		} else {
			// The configured list is split on commas with no trimming, so "8,10,43" gives three
			// buttons in that order, while " 10" would be passed with its space.
			String[] topLevelMenuItems = getAppConfig().getExButtons().split(",");
			for (String item : topLevelMenuItems) {
				MenuButtonFactory.prepare();
				View btn = MenuButtonFactory.createButton(item, builder);
				footerMenu.addView(btn);
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		boothCache.close();
	}
	
	@Override
	public final boolean hasTitleBar() {
		return false;
	}
	
	@Override
	protected final void configureActionBar() {
		actionBar = ActionBarFactory.create(4, getEventData());
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean status = true;
		// Send info starts SendExhibitorInfoActivity with the booth's company id; other items go
		// to the base class, whose result is returned.
		if (item.getItemId() == R.id.share) {
			Navigator.shareBooth(this, new BoothShareable(boothData));
		} else if (item.getItemId() == R.id.sendInfo) {
			// Send info
			String companyID = boothData.getCompanyID();
			Intent sendInfoIntent = new Intent(this, SendExhibitorInfoActivity.class);
			sendInfoIntent.putExtra("companyID", companyID);
			startActivity(sendInfoIntent);
		} else {
			status = super.onOptionsItemSelected(item);
		}
		return status;
	}
}
