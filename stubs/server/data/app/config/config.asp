<?xml version="1.0" encoding="UTF-8"?>
<config>
  <hasAppUsers>1</hasAppUsers>
  <hasAttendees>1</hasAttendees>
  <hasExhibitors>1</hasExhibitors>
  <hasPosters>1</hasPosters>
  <hasPresentationNumbers>1</hasPresentationNumbers>
  <hasPresentations>1</hasPresentations>
  <hasWhosWho>1</hasWhosWho>
  <showAttendeeOrg>1</showAttendeeOrg>
  <showBrowseByPosterDay>1</showBrowseByPosterDay>
  <showBrowseByPosterNumber>1</showBrowseByPosterNumber>
  <showBrowseByPresentationNumber>1</showBrowseByPresentationNumber>
  <showBrowsebyDateTime>1</showBrowsebyDateTime>
  <showBrowsebyTopic>1</showBrowsebyTopic>
  <showCourses>1</showCourses>
  <showDownloadedPosters>1</showDownloadedPosters>
  <showExBooths>1</showExBooths>
  <showHappeningNow>1</showHappeningNow>
  <showPosterFavs>1</showPosterFavs>
  <showPosterHN>1</showPosterHN>
  <showPosterPresenters>1</showPosterPresenters>
  <showPosterTracks>1</showPosterTracks>
  <showSessions>1</showSessions>
  <showSpeakerBios>1</showSpeakerBios>
  <showSpeakerPhotos>1</showSpeakerPhotos>
  <showThumbsPage>1</showThumbsPage>
  <showTracks>1</showTracks>
  <hasNotifications>0</hasNotifications>
  <hideAppUserEmail>0</hideAppUserEmail>
  <hideAppUserPhone>0</hideAppUserPhone>
  <hideExLogos>0</hideExLogos>
  <noExHub>0</noExHub>
  <suppressCalSync>0</suppressCalSync>
  <supressSharing>0</supressSharing>
  <homeScreenVersion>2</homeScreenVersion>
  <eventName>Radiology 2014</eventName>
  <appUserImageFlag>1</appUserImageFlag>
  <whosWhoLabel>Who's Who Member</whosWhoLabel>
  <whosWhoMode>1</whosWhoMode>
  <customPresFields>CME Credits@@@Level</customPresFields>
  <exButtons>8,10,1,43,44</exButtons>
  <expoMenu>56,58,60,62</expoMenu>
  <exMapImage>{server}images/floorplan.png</exMapImage>
  <facebookURL>https://facebook.example/radiology2014</facebookURL>
  <twitterURL>https://twitter.example/radiology2014</twitterURL>
  <feedbackEmail>feedback@radiology2014.example</feedbackEmail>
  <audioIntro>{server}audio/P100.mp3</audioIntro>
  <homeImage>{server}home/img/home.png</homeImage>
  <homeRegions>0,0,160,120,3@@@160,0,160,120,12</homeRegions>
  <menusJson>{"background":"{server}home/img/bg.png","items":[{"icon":"{server}home/img/exhibitors.png","label":"Floor plan","action":6},{"label":"Settings","action":18}],"footer":["44","45"]}</menusJson>
  <homeScreenUrl>{server}home/grid.json</homeScreenUrl>
  <leaderboardURL>{server}hunt/leaderboard.asp</leaderboardURL>
  <photosURL>{server}pages/photos.html</photosURL>
  <surveysURL>{server}pages/surveys.html</surveysURL>
  <staticPageURL>{server}pages/about.html</staticPageURL>
  <aboutEventHtml>&lt;h1&gt;Radiology 2014&lt;/h1&gt;&lt;p&gt;March 11-14, Chicago.&lt;/p&gt;</aboutEventHtml>
  <showPosterImages>1</showPosterImages>
  <showPosterSessions>1</showPosterSessions>
  <labelBrowseByPosterDay>Posters by Day</labelBrowseByPosterDay>
  <labelBrowseByPosterNumber>Posters by Number</labelBrowseByPosterNumber>
  <labelBrowseByPosterSession>Poster Sessions</labelBrowseByPosterSession>
  <labelBrowseByPresentationNumber>By Number</labelBrowseByPresentationNumber>
  <labelPosterBookmarked>My Posters</labelPosterBookmarked>
  <labelPosterDwonloaded>Downloaded Posters</labelPosterDwonloaded>
  <labelPosterTitle>Poster Titles</labelPosterTitle>
  <labelPosterTrack>Poster Tracks</labelPosterTrack>
  <labelPresentationTitles>Presentation Titles</labelPresentationTitles>
  <labelSearchByCourse>Courses</labelSearchByCourse>
  <labelSearchByDay>By Day</labelSearchByDay>
  <labelSearchBySpeaker>Speakers</labelSearchBySpeaker>
  <labelSearchByTrack>Tracks</labelSearchByTrack>
  <tasksText>Scavenger Hunt@@@Scan the codes to earn points@@@Task@@@Tasks@@@Points@@@Found@@@Not found yet@@@Achievements@@@Leaderboard@@@Your rank@@@Scan@@@Well done!@@@Already scanned@@@Rank</tasksText>
  <landSplash>{server}images/splash_land.png</landSplash>
  <portSplash>{server}images/splash_port.png</portSplash>
  <landBanner>{server}images/banner_land.png</landBanner>
  <portBanner>{server}images/banner_port.png</portBanner>
  <label id="1">Presenter</label>
  <label id="2">Speaker</label>
  <label id="3">Speaker Bios</label>
  <label id="4">Poster Presenters</label>
  <label id="5">App Users</label>
  <label id="10">Exhibitors</label>
  <label id="12">Posters</label>
  <label id="16">Attendees</label>
  <label id="17">Poster Presenters</label>
  <label id="18">Session</label>
  <label id="19">Track</label>
  <label id="21">Content</label>
  <label id="22">Slides coming soon</label>
  <label id="23">Posters</label>
  <label id="25">Download mode</label>
  <label id="27">Normal</label>
  <label id="28">High</label>
  <label id="33">Happening Now</label>
  <label id="34">By Day</label>
  <label id="35">Date &amp; Time</label>
  <label id="36">Happening Now</label>
  <banner screen="Search" orientation="land">{server}images/banner_land.png</banner>
  <banner screen="Search" orientation="port">{server}images/banner_port.png</banner>
  <bannerLink screen="Search">https://acme.example</bannerLink>
</config>
