/*
 * Activity that shows one app user's profile for the current event and offers footer actions on
 * it. onCreate loads the AppUser through an AppUserManager, using the account id from the intent
 * and the current event id. It then fills the photo and text views, hiding empty or
 * config-suppressed ones, and builds the footer buttons. Button presses come back to onMenuAction,
 * which shares the same appUser and manager with the bookmark and message listeners; onDestroy
 * closes the manager.
 */
package com.velnevio.mydefaultpname.appusers.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.velnevio.mydefaultpname.actionbar.factory.ActionBarFactory;
import com.velnevio.mydefaultpname.appusers.AppUserManager;
import com.velnevio.mydefaultpname.BaseActivity;
import com.velnevio.mydefaultpname.db.QueryParams;
import com.velnevio.mydefaultpname.dataset.AppUser;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.images.DisplayOptionsBuilder;
import com.velnevio.mydefaultpname.images.FileLocator;
import com.velnevio.mydefaultpname.images.display.ImageDisplayer;
import com.velnevio.mydefaultpname.menu.footer.FooterMenuBuilder;
import com.velnevio.mydefaultpname.menu.MenuActionListener;
import com.velnevio.mydefaultpname.menu.MenuButtonFactory;
import com.velnevio.mydefaultpname.utils.AddressFormatter;
import com.velnevio.mydefaultpname.utils.ContactUtils;
import com.velnevio.mydefaultpname.utils.views.ContactLinkHelper;
import com.velnevio.mydefaultpname.utils.EmailSender;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.radiology2014.R;

import java.io.File;

public class AppUserView extends BaseActivity implements
		MenuActionListener {

	@InjectView(R.id.app_user_pic) ImageView appUserPic;
	@InjectView(R.id.name_txt) TextView name;
	@InjectView(R.id.position_txt) TextView position;
	@InjectView(R.id.org_txt) TextView org;
	@InjectView(R.id.city_state_txt) TextView cityState;
	@InjectView(R.id.country_txt) TextView country;
	@InjectView(R.id.cell_phone_txt) TextView cellPhone;
	@InjectView(R.id.office_phone_txt) TextView officePhone;
	@InjectView(R.id.email_txt) TextView email;
	@InjectView(R.id.footer_icons) LinearLayout secondaryMenu;
	/**
	 * Loaded in onCreate and read, through package access, by AppUserBookmarkMenuListener and
	 * SendMessageClickListener; changes are written back through appUserManager.
	 */
	AppUser appUser = null;
	AppUserManager appUserManager = null;

	/**
	 * Loads all the info for a single app user and loads the view.
	 */
	@Override 
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentLayout(R.layout.app_user_view);

		appUserManager = new AppUserManager(getApplicationContext(), getEvent());
		
		// Load the data
		String appUserId = getIntent().getStringExtra("appUserId");
		// The query pairs the intent's appUserId with the current event's id, so the user is
		// looked up within this event only.
		QueryParams p = new QueryParams();
		p.put("accountID", appUserId);
		p.put("appEventID", getEvent().getEventId());
		appUser = appUserManager.findFirst(p);
		
		
		// The photo loads only when the user has one and the image flag is "1" or "2"; any other
		// flag, or no photo, takes the image view out of the layout with GONE.
		if (StringUtils.isNotEmpty(appUser.getPhoto())
				&& (("2".equals(this.getAppConfig()
						.getAppUserImageFlag())) || ("1".equals(this.getAppConfig()
						.getAppUserImageFlag())))) {
			ImageOptions io = new DisplayOptionsBuilder().cacheInMemory().cacheOnDisk(true)
					.resetViewBeforeLoading().build();
			imageLoader.displayImage(appUserPic, appUser.getPhoto(), io, new ImageDisplayer());
		} else {
			appUserPic.setVisibility(View.GONE);
		}
		
		// Populate
		name.setText(appUser.getFirstName() + " " + appUser.getLastName());

		// Each call passes the value to test and the text to show separately, with GONE as the
		// hidden state; the phone rows below pass the raw number to test and a labelled text to
		// show.
		ContactLinkHelper.setTextOrHide(position, appUser.getPosition(),
				appUser.getPosition(), View.GONE);
		ContactLinkHelper.setTextOrHide(org, appUser.getOrganization(),
				appUser.getOrganization(), View.GONE);
		String cityStateText = AddressFormatter.formatCityState(appUser.getCity(), appUser.getState());
		ContactLinkHelper.setTextOrHide(cityState, cityStateText, cityStateText, View.GONE);
		
		
		// A country of exactly "United States" is hidden; any other value goes through the usual
		// show-or-hide check.
		if (appUser.getCountry().equals("United States")) {
			country.setVisibility(View.GONE);
		} else {
			ContactLinkHelper.setTextOrHide(country, appUser.getCountry(), appUser.getCountry(), View.GONE);
		}
		ContactLinkHelper.setTextOrHide(cellPhone, appUser.getCellPhone(), "Cell Phone: " + appUser.getCellPhone(), View.GONE);
		ContactLinkHelper.setTextOrHide(officePhone, appUser.getOfficePhone(), "Office Phone: " + appUser.getOfficePhone(), View.GONE);
		
		// This runs after the phone rows are filled, so the config flag wins and hides both rows
		// even when numbers exist.
		if (this.getAppConfig().hideAppUserPhone()) {
			cellPhone.setVisibility(View.GONE);
			officePhone.setVisibility(View.GONE); 
		}
		
		// The same flag also blocks action "36" in onMenuAction.
		if (this.getAppConfig().hideAppUserEmail()) {
			email.setVisibility(View.GONE);
		} else {
			email.setText(appUser.getEmail());
		}

		// The footer is built last, once appUser is loaded, because its bookmark callbacks read
		// that field.
		setupSecondaryMenu();
	}
	
	/**
	 * Closes the app user manager when the activity is destroyed.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		appUserManager.close();
	}
	
	@Override
	protected final CharSequence getSubtitle() {
		return "";
	}
	
	private void setupSecondaryMenu() {
		// Clearing first keeps a repeated call from adding a second set of buttons.
		secondaryMenu.removeAllViews();

		// Button IDs in display order. onMenuAction handles "36", "37", "19" and "39", and
		// has no branch for "1".
		String[] items = new String[] { "1", "39", "19", "36", "37" };

		// The listener toggles this activity's appUser and saves it with this activity's manager.
		AppUserBookmarkMenuListener bmarkCallbacks =
				new AppUserBookmarkMenuListener(this);

		FooterMenuBuilder fBuilder = new FooterMenuBuilder(this)
			.setListener(this)
			.setEvent(getEvent())
			.setBookmarkCallbacks(bmarkCallbacks)
			.setAccount(getAccount())
			.setFacebookUrl(getEvent().getConfig().getFacebookURL());

		int i = 0;
		while (i < items.length) {
			secondaryMenu.addView(MenuButtonFactory.getInstance().createButton(items[i], fBuilder));
			++i;
		}
	}

	@Override
	public final boolean isFooterVisible() {
		return true;
	}
	
	@Override
	protected final void configureActionBar() {
		actionBar = ActionBarFactory.create(16, this.getEvent());
	}
	
	@Override
	public final void onMenuAction(String menuButtonId) {
		// Ids are compared as strings, and an id with no branch here does nothing.
		if (menuButtonId.equals("37")) {
			// Forward the user's details by e-mail
			StringBuilder builder = new StringBuilder();
			// Builds an HTML body with the name as a heading, then position, organization,
			// city/state and country on their own lines; the phone and e-mail lines are added only
			// when non-empty.
			builder.append("<h1>").append(appUser.getFirstName())
					.append(' ').append(appUser.getLastName()).append("</h1><br/>");
			builder.append(appUser.getPosition()).append("<br/>");
			builder.append(appUser.getOrganization()).append("<br/><br/>");
			builder.append(AddressFormatter.formatCityState(appUser.getCity(), appUser.getState())).append("<br/>");
			builder.append(appUser.getCountry()).append("<br/>");
			if (StringUtils.isNotEmpty(appUser.getCellPhone())) {
				builder.append("Cell Phone: ").append(appUser.getCellPhone()).append("<br/>");	
			}
			if (StringUtils.isNotEmpty(appUser.getOfficePhone())) {
				builder.append("Office Phone: ").append(appUser.getOfficePhone()).append("<br/>");	
			}
			if (StringUtils.isNotEmpty(appUser.getEmail())) {
				builder.append(appUser.getEmail()).append("<br/>");
			}
			// With a photo, the image file path goes to emailJpeg under the name AppUser.jpg, and
			// the path stays null if FileLocator finds no file. For event Expo and user Ann Lee
			// the subject reads "Expo App User Ann Lee Information".
			if (StringUtils.isNotEmpty(appUser.getPhoto())) {
				
				File f = FileLocator.getFile(appUser.getPhoto());
				String path = null;
				if (f != null) {
					path = f.getAbsolutePath();
				}
				
				EmailSender.emailJpeg(this,
									getEventInfo().getEventName() + " App User " +
									appUser.getFirstName() + ' ' +
									appUser.getLastName() + " Information",
									builder.toString(),
									null,
									path,
									"AppUser.jpg");
			} else {
				// Without a photo a fixed subject is used and no recipients are passed.
				EmailSender.sendEmail(this, "Forwarding App User Info", builder.toString(), null);
			}
		} else if (menuButtonId.equals("39")) {
			// Add to the device's contacts
			if (StringUtils.isTrue(appUser.getAddedToContacts())) {
				Toast.makeText(this, "Contact has already been added.",
						Toast.LENGTH_SHORT).show();
			} else {
				boolean done = ContactUtils.addContact(
						appUser.getFirstName() + ' ' +
								appUser.getLastName(),
						appUser.getCellPhone(), appUser.getOfficePhone(),
						appUser.getEmail());
				if (done) {
					Toast.makeText(this, "Contact Added", Toast.LENGTH_SHORT).show();
					appUser.setAddedToContacts("1");
					appUserManager.update(appUser);
				} else {
					Toast.makeText(this, "Contact could not be added.",
							Toast.LENGTH_LONG).show();
				}
			}
		} else if (menuButtonId.equals("19")) {
			// Send an in-app message
			if (StringUtils.isTrue(this.getAccount().getAccountShareFlag())) {
				AlertDialog.Builder alert = new AlertDialog.Builder(this);

				alert.setTitle("Send Message");

				// A multi-line box of at least three lines; SendMessageClickListener reads its
				// text when Send is pressed.
				final EditText input = new EditText(this);
				input.setSingleLine(false);
				input.setMinLines(3);
				input.setGravity(Gravity.TOP);
				alert.setView(input);

				alert.setPositiveButton("Send",
						new SendMessageClickListener(this, input));

				alert.setNegativeButton("Cancel",
						new CancelClickListener(this));

				alert.show();
				
			} else {
				this.showAlert(null, getString(R.string.cannot_send_anonymous_message));
			}
		} else if (menuButtonId.equals("36")) {
			// Compose an e-mail to the user
			if (this.getAppConfig().hideAppUserEmail()) {
				Toast.makeText(this, "This feature is not available.", Toast.LENGTH_SHORT).show();
			} else {
				if (StringUtils.isNotEmpty(appUser.getEmail())) {
					// Opens mail with an empty subject and body, addressed only to this user.
					EmailSender.sendEmail(this, "", "", new String[] {appUser.getEmail()});
				} else {
					Toast.makeText(this, "Cannot send e-mail to user with no address", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

}
