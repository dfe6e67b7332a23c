/*
 * Turns a home menu location code into a single Navigator call that opens the matching screen from
 * the given activity. Code 0 and any code outside 1 to 21 do nothing.
 */
package com.velnevio.mydefaultpname.home;

import android.app.Activity;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * This class handles the home screen menu click.
 */
public final class HomeMenuNavigator {
	
	/**
	 * Opens the screen for the chosen home menu location.
	 */
	public static void navigateTo(Activity c, int location) {
		switch (location) {
			case 0: 	break;
			case 1: 	Navigator.openList(c, 2, false);
					 	break;
			case 2: 	Navigator.openList(c, 3, false);
					 	break;
			// The exhibitor entry depends on the current conference: a plain list when it reports
			// no exhibitor hub, otherwise the hub.
			case 3: 	if (EventScribeApplication.getCurrentConference().noExHub()){
							Navigator.openExhibitorList(c);
					 	} else {
							Navigator.openExhibitorHub(c);
					 	}
			 	 		break;
			case 4: 	Navigator.openSpeakers(c);
			 	 		break;
			case 5: 	Navigator.openList(c, 14, false);
			 	 		break;
			case 6: 	Navigator.openMaps(c);
			 	 		break;
			case 7: 	Navigator.openAttendees(c);
			 	 		break;
			case 8: 	Navigator.openSocialMedia(c);
			 	 		break;
			// This entry opens nothing; it closes the calling activity.
			case 9: 	c.finish();
			 	 		break;
			case 10: 	Navigator.openPage(c, 5,null, null);
			 	 		break;
			case 11:	Navigator.openPage(c, 4,null, null);
			 	 		break;
			case 12:	Navigator.openEventInfo(c);
			 	 		break;
			case 13:	Navigator.openSurveys(c);
			 	 		break;
			case 14:	Navigator.openPhotos(c);
			 	 		break;
			case 15:	Navigator.openSchedule(c,0);
			 	 		break;
			case 16:	Navigator.openList(c, 4, false);
			 	 		break;
			case 17:	Navigator.openSponsors(c);
	 	 		break;
			case 18:	Navigator.openSettings(c);
				 	 	break;
			case 19:	Navigator.openScanner(c);
				 	 	break;
			// The app's own package name picks which store listing opens.
			case 20:	Navigator.openStoreListing(c, c.getPackageName());
			 	 		break;
            case 21:    Navigator.openFeedback(c);
                        break;
			default:	break;
		}
	}
    
}
