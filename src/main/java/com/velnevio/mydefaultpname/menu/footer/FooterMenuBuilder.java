/*
 * Collects, through chained setters that each return the builder, what the footer buttons of one
 * screen act on, then routes each tap in onButtonClick. Share, Facebook and Twitter are checked
 * first on every footer. A builder given booth data hands every other id to the booth listeners.
 * Otherwise the bookmark id toggles the bookmark and redraws its icon, and any other id goes to
 * the menu listener. Setters may run in any order but must run before taps arrive, since
 * onButtonClick reads the fields at tap time, and a later call of a setter replaces the earlier
 * value.
 */
package com.velnevio.mydefaultpname.menu.footer;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.velnevio.mydefaultpname.BoothClickListener;
import com.velnevio.mydefaultpname.BoothMeetingListener;
import com.velnevio.mydefaultpname.BoothSchedulerListener;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.booths.BoothShareable;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.dataset.BoothData;
import com.velnevio.mydefaultpname.dataset.ScheduleData;
import com.velnevio.mydefaultpname.menu.BookmarkMenuCallbacks;
import com.velnevio.mydefaultpname.menu.MenuActionListener;
import com.velnevio.mydefaultpname.menu.MenuButtonFactory;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationShareable;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.radiology2014.R;

/**
 * Collects what the footer buttons of one screen act on; MenuButtonFactory makes the buttons and
 * hands their taps to onButtonClick.
 */
public class FooterMenuBuilder {

	final Activity activity;
	private MenuActionListener listener = null;
	private BookmarkMenuCallbacks bookmarkCallbacks = null;
	private String facebookUrl = null;
	private String twitterUrl = null;
	/**
	 * Holds either a PresentationShareable or a BoothShareable, whichever setter ran last;
	 * onButtonClick tells them apart with instanceof.
	 */
	private Object shareable = null;
	/**
	 * Only whether it is set matters in this class: non-null switches onButtonClick to booth
	 * routing through isBoothMenu.
	 */
	private BoothData boothData = null;
	private BoothClickListener boothClickListener = null;
	private BoothMeetingListener meetingListener = null;

	public FooterMenuBuilder(Activity activity) {
		this.activity = activity;
	}

	public FooterMenuBuilder setListener(MenuActionListener listener) {
		this.listener = listener;
		return this;
	}

	public FooterMenuBuilder setMenuListener(MenuActionListener listener) {
		return setListener(listener);
	}

	public FooterMenuBuilder setBookmarkCallbacks(BookmarkMenuCallbacks callbacks) {
		this.bookmarkCallbacks = callbacks;
		return this;
	}

	public FooterMenuBuilder setFacebookUrl(String url) {
		this.facebookUrl = url;
		return this;
	}

	public FooterMenuBuilder withFacebookUrl(String url) {
		return setFacebookUrl(url);
	}

	public FooterMenuBuilder setTwitterUrl(String url) {
		this.twitterUrl = url;
		return this;
	}

	public FooterMenuBuilder setShareable(PresentationShareable shareable) {
		this.shareable = shareable;
		return this;
	}

	/**
	 * Overwrites any presentation shareable set before, because both kinds share the one field.
	 */
	public FooterMenuBuilder withShareable(BoothShareable shareable) {
		this.shareable = shareable;
		return this;
	}

	public FooterMenuBuilder withBoothData(BoothData boothData) {
		this.boothData = boothData;
		return this;
	}

	public FooterMenuBuilder withBoothClickListener(BoothClickListener listener) {
		this.boothClickListener = listener;
		return this;
	}

	public FooterMenuBuilder withMeetingListener(BoothMeetingListener listener) {
		this.meetingListener = listener;
		return this;
	}

	/*
	 * What these are given (the event, menu name, account, presentation, schedule, booth scheduler)
	 * no footer button reads, so it is not kept.
	 */
	public FooterMenuBuilder setEvent(Conference event) {
		return this;
	}

	public FooterMenuBuilder setEventInfo(Conference event) {
		return setEvent(event);
	}

	public FooterMenuBuilder withEventData(Conference event) {
		return setEvent(event);
	}

	public FooterMenuBuilder setConference(Conference event) {
		return setEvent(event);
	}

	public FooterMenuBuilder setMenuName(String menuName) {
		return this;
	}

	public FooterMenuBuilder setAccount(AccountDetails account) {
		return this;
	}

	public FooterMenuBuilder setPresentation(Presentation presentation) {
		return this;
	}

	public FooterMenuBuilder setSchedule(ScheduleData schedule) {
		return this;
	}

	public FooterMenuBuilder withSchedulerListener(BoothSchedulerListener listener) {
		return this;
	}

	public Activity getActivity() {
		return activity;
	}

	/** True for the booth footer, whose button ids have their own meanings. */
	public boolean isBoothMenu() {
		return boothData != null;
	}

	/** Whether the bookmark button shows its "on" state. */
	public boolean isBookmarked() {
		// False when no callbacks are set, without asking anything else.
		return bookmarkCallbacks != null && bookmarkCallbacks.isBookmarked();
	}

	public boolean hasBookmarkCallbacks() {
		return bookmarkCallbacks != null;
	}

	/** Does what the footer button with this id stands for. */
	public void onButtonClick(String buttonId, View button) {
		// A share tap with nothing to share is not dropped: it falls through to the later
		// branches, so on a booth footer it reaches the booth click listener and elsewhere the
		// menu listener.
		if (MenuButtonFactory.SHARE.equals(buttonId) && shareable != null) {
			if (shareable instanceof BoothShareable) {
				Navigator.shareBooth(activity, (BoothShareable) shareable);
			} else {
				Navigator.share(activity, (PresentationShareable) shareable);
			}
		} else if (MenuButtonFactory.FACEBOOK.equals(buttonId) && StringUtils.isNotEmpty(facebookUrl)) {
			Navigator.openInBrowser(activity, facebookUrl);
		} else if (MenuButtonFactory.TWITTER.equals(buttonId) && StringUtils.isNotEmpty(twitterUrl)) {
			Navigator.openInBrowser(activity, twitterUrl);
		} else if (isBoothMenu()) {
			if (MenuButtonFactory.BOOTH_MEETING.equals(buttonId) && meetingListener != null) {
				meetingListener.onClick(button);
			} else if (boothClickListener != null) {
				boothClickListener.onMenuAction(buttonId);
			}
		} else if (MenuButtonFactory.BOOKMARK.equals(buttonId) && bookmarkCallbacks != null) {
			// Toggles first and reads isBookmarked afterwards, so the icon shows the new state;
			// the cast requires the tapped view to be a TextView, and the icon is set as its top
			// drawable.
			bookmarkCallbacks.toggleBookmark();
			((TextView) button).setCompoundDrawablesWithIntrinsicBounds(0,
					isBookmarked() ? R.drawable.bookmark_on : R.drawable.bookmark_off, 0, 0);
		} else if (listener != null) {
			// Takes every id not claimed above, including bookmark taps without callbacks, and is
			// skipped when no menu listener is set.
			listener.onMenuAction(buttonId);
		}
	}
}
