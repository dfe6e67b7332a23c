/*
 * Footer-menu bookmark callbacks that read and flip the bookmarked flag of the AppUser shown by an
 * AppUserView, storing it as "1" or "0".
 */
package com.velnevio.mydefaultpname.appusers.ui;

import com.velnevio.mydefaultpname.menu.BookmarkMenuCallbacks;
import com.velnevio.mydefaultpname.utils.StringUtils;

final class AppUserBookmarkMenuListener implements BookmarkMenuCallbacks {

	final AppUserView appUserView;
	
	AppUserBookmarkMenuListener(AppUserView view) {
		appUserView = view;
	}
	
	@Override
	public final void toggleBookmark() {
		if (StringUtils.isTrue(appUserView.appUser.getBookmarked())) {
			appUserView.appUser.setBookmarked("0");
		} else {
			appUserView.appUser.setBookmarked("1");
		}
		// Saves the flipped flag at once through the view's own manager.
		appUserView.appUserManager.update(appUserView.appUser);
	}
	
	@Override
	public final boolean isBookmarked() {
		return StringUtils.isTrue(appUserView.appUser.getBookmarked());
	}

}
