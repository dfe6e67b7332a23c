/*
 * Shows the detail screen for one presentation, found by the id in the intent extra
 * "presentationID". onCreate loads it, reports a view, requests a shortened share link unless
 * sharing is suppressed, then fills in the title, custom fields, track, session, abstract, date,
 * room, presenters and sponsor logos. onResume runs after onCreate and again on every return to
 * the screen: it sets the slide count, starts slide download, saves the presentation, loads its
 * schedule row, rebuilds the footer buttons and starts the audio service when there is audio. The
 * shareable object made while loading presenters is later handed to the footer builder and the
 * share menu item. onDestroy closes both stores and posts a closed event only when the activity is
 * finishing.
 */
package com.velnevio.mydefaultpname;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnevio.mydefaultpname.actionbar.factory.ActionBarFactory;
import com.velnevio.mydefaultpname.bitly.BitlyData;
import com.velnevio.mydefaultpname.dataset.NotesData;
import com.velnevio.mydefaultpname.dataset.ScheduleData;
import com.velnevio.mydefaultpname.db.QueryParams;
import com.velnevio.mydefaultpname.db.dao.schedule.ScheduleDao;
import com.velnevio.mydefaultpname.db.notes.NotesCounter;
import com.velnevio.mydefaultpname.images.DisplayOptionsBuilder;
import com.velnevio.mydefaultpname.images.FileLocator;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.images.display.ImageDisplayer;
import com.velnevio.mydefaultpname.labels.LabelProvider;
import com.velnevio.mydefaultpname.menu.MenuButtonFactory;
import com.velnevio.mydefaultpname.menu.footer.FooterMenuBuilder;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationDao;
import com.velnevio.mydefaultpname.presentations.PresentationPlayerService;
import com.velnevio.mydefaultpname.presentations.PresentationShareable;
import com.velnevio.mydefaultpname.presentations.events.PresentationClosedEvent;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.presenters.PresenterManager;
import com.velnevio.mydefaultpname.reporting.ReportingData;
import com.velnevio.mydefaultpname.service.ManualSyncService;
import com.velnevio.mydefaultpname.sponsors.SponsorDao;
import com.velnevio.mydefaultpname.sponsors.SponsorData;
import com.velnevio.mydefaultpname.utils.ImageUtils;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.views.ContactLinkHelper;
import com.velnevio.mydefaultpname.utils.views.ImageViewHelper;
import com.velnevio.mydefaultpname.utils.views.WebViewHelper;
import com.velnevio.radiology2014.R;

import de.greenrobot.event.EventBus;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PresentationDisplayActivity extends BaseActivity {

	ImageView slidesImage;
	
	TextView slideCountView = null;

	TextView dateView = null;

	List<NotesData> notesList = null;

	TextView timeView = null;

	String presenterIds = null;
	LabelProvider labels = null;
	
	private ScheduleData schedule = null;

	PresentationDao presentationStore = null;

	Presentation presentation = null;
	
	private SponsorDao sponsorStore = null;
	
	/**
	 * Used for both the slide thumbnail and every sponsor logo: images are cached in memory and on
	 * disk, cleared before loading and faded in.
	 */
	private ImageOptions imageOptions  = new DisplayOptionsBuilder()
	.cacheInMemory().cacheOnDisk(true).resetBeforeLoading().fadeIn().build();

	/**
	 * Stays null until loadPresenters finishes its query; if that query throws, null is what the
	 * footer builder and the share action receive.
	 */
	private PresentationShareable shareable = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		presentationStore = new PresentationDao(getApplicationContext(), getEventInfo());
		
		sponsorStore = new SponsorDao(getApplicationContext(), getEventInfo());
	
		labels = new LabelProvider(getConfig().getLabels());

		setContentView(R.layout.presentation_display);
	
		// Every later step, including onResume and onDestroy, uses presentation without a null
		// check, so the extra must name a stored presentation.
		this.presentation = presentationStore.getById(getIntent().getStringExtra("presentationID"));

		ReportingData viewData = new ReportingData();
		viewData.setAppEventID(presentation.getAppEventId());
		viewData.setDataId(presentation.getId());
		viewData.setDataType("PresentationViewsData");
		Navigator.report(getApplicationContext(), viewData);
		
		if(!getConfig().supressSharing()){
		BitlyData bitlyData = new BitlyData();
		bitlyData.setDataId(presentation.getId());
		bitlyData.setDataType("PresentationData");
		bitlyData.setAppEventID(getEventDetails().getEventID());
		
		// The share URL is built from the account, event and client ids plus the presentation id,
		// with the last three arguments left empty.
		Navigator.shortenUrl(getApplicationContext(), bitlyData,
				ImageUtils.buildUrl(getAccount().getAccountID(), getAccount().getAccountEventID(), getAccount().getAccountClientID()
						, presentation.getId(), "", "", "")
				);
		}
		
		slidesImage = (ImageView)findViewById(R.id.img_slides);
		
		TextView customPresFieldTV = (TextView) findViewById(R.id.customPresFieldsTV);

		boolean hideCustomFields = true;
		
		
		if(StringUtils.isNotEmpty(getConfig().getCustomPresFields())
		&& StringUtils.isNotEmpty(presentation.getCustomPresValues())
		){

			// Both strings use "@@@" as the separator and pair by position. Java's split drops
			// trailing empty strings, so "Basic@@@2@@@" yields two values, not three.
			String[] customfields = getConfig().getCustomPresFields().split("@@@");
			String[] customvalues = presentation.getCustomPresValues().split("@@@");
			
			// This pairs fields with values only when there are at least as many fields as values.
			// Otherwise hideCustomFields stays true and the view is hidden.
			if(customfields.length > 0
			&& customfields.length >= customvalues.length

			){
				String delimiterHTMLString = "";

				StringBuilder line = new StringBuilder();
				
				for(int i = 0; i < customfields.length; i++){

					// Fields with no value at that index, or an empty value, are skipped. The
					// delimiter only becomes "<br/>" after the first pair is written, so there is
					// no leading break. Example: fields "Level@@@Format@@@Credits" and values
					// "Basic@@@@@@2" give "Level: Basic<br/>Credits: 2".
					if(i < customvalues.length
					&& StringUtils.isNotEmpty(customvalues[i])){
						
						line.append(delimiterHTMLString).append(customfields[i]).append(": ").append(customvalues[i]);
						delimiterHTMLString = "<br/>";
						
						hideCustomFields = false;
										
					}

				}	
				// An empty builder means every value was empty. In that case hideCustomFields is
				// still true, so the view is also hidden below.
				if(line.length() > 0){

					customPresFieldTV.setText(Html.fromHtml(line.toString().trim()));
					
				}else{
					
					customPresFieldTV.setVisibility(View.GONE);
					
				}

			}else{
				
				hideCustomFields = true;

			}	
		
		}

		if(hideCustomFields){
			customPresFieldTV.setVisibility(View.GONE);
		}
		
		// The thumbnail is hidden only when both slide counts, the true one and the false one, are
		// zero.
		if(presentation.getSlidesCount(false) == 0
		&& presentation.getSlidesCount(true) == 0){
			slidesImage.setVisibility(View.GONE);
		}else{
			
			ImageFetcher.display(slidesImage, presentation.getThumbnailURL(), imageOptions);

		}
		
		
		TextView track = (TextView) findViewById(R.id.track_tv);
		// The raw track value goes in beside the composed "label: track" text, with View.GONE as
		// the visibility the helper may apply.
		ContactLinkHelper.setTextOrHide(track, presentation.getTrack(), labels.getLabel(19)+": "+presentation.getTrack(), View.GONE);
		
		TextView sessionView = (TextView) findViewById(R.id.session_tv);
        // The session row is only filled when label 18 is non-empty and the session name is
        // neither the "NoNoNoDataDataData" placeholder nor the same as the title. Otherwise the
        // view keeps its layout state.
        if(StringUtils.isNotEmpty(labels.getLabel(18))
        	&& !"NoNoNoDataDataData".equals(presentation.getSessionName())
    		&& !presentation.getTitle().equals(presentation.getSessionName())){
			ContactLinkHelper.setTextOrHide(sessionView, presentation.getSessionName(), labels.getLabel(18)+": "+presentation.getSessionName(), View.GONE);
		}
				
		TextView title = (TextView) findViewById(R.id.title);
		// The number prefix is only shown when the config enables presentation numbers. For
		// example, number "12" and title "Intro" render as "(12) Intro", parsed as HTML.
		if(StringUtils.isNotEmpty(presentation.getNumber())
		&& getConfig().hasPresentationNumbers()){
			title.setText(Html.fromHtml("("+presentation.getNumber()+") "+presentation.getTitle()));
		}else{
			title.setText(Html.fromHtml(presentation.getTitle()));
		}
		
		loadPresenters();
		
		WebView about_presentation = (WebView) findViewById(R.id.about_presentation);
		if (StringUtils.isNotEmpty(presentation.getAbstract())) { 
			// The abstract font size is 12 by default and 24 when either the islarge or the isxl
			// boolean resource is true.
			int size = 12;
			if(getResources().getBoolean(R.bool.islarge)){
        		size = 24;
        	}else if(getResources().getBoolean(R.bool.isxl)){
        		size = 24;
        	}
			WebViewHelper.loadHtml(about_presentation,presentation.getAbstract(), size);
		} else {
			about_presentation.setVisibility(View.GONE);
		}
		
		TextView date = (TextView) findViewById(R.id.date);
		TextView time = (TextView) findViewById(R.id.time);
		
		// When timeDisplay is true, the date view shows the time length and the time view is
		// hidden. Otherwise the date shows the display date and the time shows "start - end".
		if(presentation.timeDisplay()){
			time.setVisibility(View.GONE);
			date.setText(presentation.getTimeLength());
		}else{
			date.setText(presentation.getDisplayDate());
			time.setText(presentation.getStartTime()+" - "+presentation.getEndTime());
		}
		

		TextView location = (TextView) findViewById(R.id.location);

		// With no room, the location view keeps whatever text the layout gives it.
		if (StringUtils.isNotEmpty(presentation.getRoom())) {
			location.setText("Room: "+presentation.getRoom());
		} 
	    
		loadSponsors(presentation.getHarvesterId());
		
	}
	
	@Override
	protected void onResume(){
		
		super.onResume();
	
		// This runs on every resume, and setText below replaces the previous text, so the audio
		// note appended later is not repeated across resumes.
		slideCountView = ((TextView)findViewById(R.id.slide_count));
		
		// With no slides at all, schedule code "P" shows label 22 and any other code hides the
		// count.
		if(presentation.getSlidesCount(false) == 0
		&& presentation.getSlidesCount(true) == 0
		){
			if("P".equals(presentation.getScheduleCode())){
				slideCountView.setText(labels.getLabel(22));
			}else{
				slideCountView.setVisibility(View.GONE);
			}
		}else{

			int slidesFin = presentation.getSlidesCount(true);
			int slidesPre = presentation.getSlidesCount(false);

			// The slidesFin count takes priority and picks which set is downloaded. Example:
			// slidesFin 0 and slidesPre 1 gives "1 slide" and downloadSlides(false).
			if(slidesFin != 0){
				String suffix = " slides";
				if(slidesFin == 1){
					suffix = " slide";
				}
				slideCountView.setText(slidesFin+suffix);
				presentation.downloadSlides(true);
			}else{
				String suffix = " slides";
				if(slidesPre == 1){
					suffix = " slide";
				}
				slideCountView.setText(slidesPre+suffix);
				presentation.downloadSlides(false);
			}	

		}
		
		// The note is appended after the count text and is colored through an HTML font tag.
		if(presentation.hasAudio(false)
		|| presentation.hasAudio(true)){
			slideCountView.append(" ");
			slideCountView.append(Html.fromHtml("<font color=\"#00BCEB\">(has audio)</font>"));
		}

		presentationStore.save(presentation);
		
		// The schedule row is read on each resume and the DAO is closed right away. It must be
		// loaded before addFooterIcons, which reads schedule.
		ScheduleDao scheduleDb = new ScheduleDao(getApplicationContext(), getEventInfo());
		
		schedule = scheduleDb.findByPresentationId(presentation.getId());

		scheduleDb.close();
		
		if(StringUtils.isNotEmpty(presentation.getButtons())){

			addFooterIcons();

		}
		
		// The player service receives the presentation and event ids as extras and is started
		// again on each resume while audio exists.
		if(presentation.hasAudio(true)
		|| presentation.hasAudio(false)){
			Intent i =  new Intent(this, PresentationPlayerService.class);

			
			i.putExtra("presentationIdExtra", presentation.getId());
			i.putExtra("eventIdExtra", getEventInfo().getEventId());
			startService(i);

		}
			
	}
	
	@Override
	protected void onPause(){
		
		super.onPause();
		
		FileLocator.pause();
	
	}

	@Override
	protected void onDestroy(){
		
		super.onDestroy();
		
		presentationStore.close();
		
		sponsorStore.close();
		
		// isFinishing is false when the activity is only being recreated, for example after a
		// configuration change, so the closed event is posted only when the screen really ends.
		if(this.isFinishing()){
			
			EventBus.getDefault().post(new PresentationClosedEvent());
			
		}

	}
	
	private void loadSponsors(String harvesterId) {
		
		List<SponsorData> sponsors = sponsorStore.findByHarvesterId(harvesterId);
		
		RelativeLayout sponsorsFooter = (RelativeLayout) findViewById(R.id.sponsor_footer);
		// With no sponsors, the footer is collapsed by setting its height to zero rather than by
		// changing its visibility.
		if (sponsors.size() == 0) {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) sponsorsFooter.getLayoutParams();
			params.height = 0;
			sponsorsFooter.setLayoutParams(params);
		} else {
			LinearLayout sponsorsLayout = (LinearLayout) findViewById(R.id.sponsors);
			sponsorsFooter.setVisibility(View.VISIBLE);

			int width = getResources().getDimensionPixelSize(R.dimen.presentation_sponsor_logo_width);
			int padding = getResources().getDimensionPixelSize(R.dimen.double_spacer);
			// Each sponsor gets a logo view of fixed width, padded on three sides, added in list
			// order and loaded asynchronously.
			for (SponsorData sponsorData : sponsors) {
				
				ImageView logo = new ImageView(this);
				logo.setLayoutParams(new ActionBar.LayoutParams(width, ActionBar.LayoutParams.FILL_PARENT));
				logo.setPadding(padding, padding, 0, padding);
				sponsorsLayout.addView(logo);
				ImageFetcher.display(logo, sponsorData.getSpLogo(), imageOptions);

				// Logos without a sponsor URL get no click listener.
				if (StringUtils.isNotEmpty(sponsorData.getSpURL())) {
					logo.setOnClickListener(new SponsorClickListener(this, sponsorData));
				}
			}
		}
	}
	
	// Aggregate the presenters of this presentation for the header.
	private void loadPresenters() {

		try {

			// Selects the distinct presenter ids linked to this presentation through schedule
			// rows, for the current client and event. The CAST sorts the order column numerically,
			// so "10" comes after "2", and ties are broken by last name.
			final List<String[]> results = databaseHelper.getPresenterDao().queryRaw("select distinct PresenterID from PresenterData, ScheduleData where scheduleData.SchedulePresentationID = ?" + " and scheduleData.SchedulePresenterID = presenterData.PresenterID " + " and PresenterData.appClientID = ?" + " and PresenterData.appEventID = ?" + " order by CAST(ScheduleData.schedulePresenterOrder AS INTEGER), PresenterData.presenterLastName", presentation.getId(), String.valueOf(getAccount().getAppClientID()), String.valueOf(getAccount().getAppEventID())).getResults();

			presenterIds = "";

			List<PresenterData> presenters = new ArrayList<PresenterData>();
			
			PresenterManager presenterStore = new PresenterManager(getApplicationContext(), getEventInfo());

			QueryParams params = new QueryParams();

			// A single params object is cleared and reused for each row. Each presenter is looked
			// up by event id and presenter id, and the query's order is kept.
			for(String[] row : results) {
				
				params.clear();
				params.addEquals("appEventID", getEventInfo().getEventId());
				params.addEquals("presenterID", row[0]);
				presenters.add(presenterStore.findFirst(params));
				
			}

			showPresenters(presenters);
			shareable = new PresentationShareable(presentation, presenters);
			
		} catch (SQLException e) {
			// On a query failure, no presenter rows are shown and shareable stays null.
			e.printStackTrace();
		}
	}





	//fills in the container at the top with each presenter as a row
	private void showPresenters(List<PresenterData> presenters){

		LinearLayout holder = (LinearLayout) findViewById(R.id.presenter_holder_ll);
		
		StringBuilder sb = new StringBuilder();

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// Set once any presenter has a photo, which decides whether the blank icons keep their
		// space.
		boolean usePhotos = false;
		
		DisplayOptionsBuilder builder = new DisplayOptionsBuilder();
		// The builder is configured once and build() is called for each photo, so every photo gets
		// rounded corners and disk and memory caching.
		builder.roundCorners().cacheOnDisk(true).cacheInMemory();
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 10, 0, 10);
		
		List<ImageView> noPhotoIcons = new ArrayList<ImageView>();
		
		for (final PresenterData presenter : presenters) {
			
			// Clearing the builder keeps one presenter's name from running into the next. Example:
			// "Ann", "Lee" and "MD" give "Ann Lee, MD".
			sb.setLength(0);
			
			View v = inflater.inflate(R.layout.presentation_presenter_row, null);
			v.setOnClickListener(new PresenterClickListener(this, presenter));
			
			TextView title = (TextView) v.findViewById(R.id.row_title_tv);
			
			sb.append(presenter.getFn()).append(" ").append(presenter.getLn());
			
			if(StringUtils.isNotEmpty(presenter.getCred())){
				sb.append(", ");
				sb.append(presenter.getCred());
			}
			title.setText(sb.toString());
			
			if(StringUtils.isNotEmpty(presenter.getOrg())){
				TextView subhead = (TextView) v.findViewById(R.id.row_subhead_tv);
				subhead.setVisibility(View.VISIBLE);
				subhead.setText(presenter.getOrg());
			}
			
			ImageView icon = (ImageView) v.findViewById(R.id.row_icon_iv);
			
			// Presenters without a photo get an empty icon that is remembered, so it can be
			// removed if no photos turn up at all.
			if (StringUtils.isNotEmpty(presenter.getPhoto())) {
				ImageFetcher.displayWithDisplayer(icon, presenter.getPhoto(), builder.build(), new ImageDisplayer());		
				usePhotos = true;
			} else {
				ImageViewHelper.setImageResource(icon, 0);
				noPhotoIcons.add(icon);
				
			}
			
			
			holder.addView(v, params);
			
		}
		//if no photos were used, remove the space that should have been used.
		if(!usePhotos){
			// If any presenter has a photo, the blank icons stay visible and still take their
			// space.
			for (ImageView icon : noPhotoIcons) {
				icon.setVisibility(View.GONE);
			}
		}
		
	}

	@Override
	public final boolean isNavigationOverridden() {
		return false;
	}
	
	private void addFooterIcons() {

		LinearLayout presBarLayout = (LinearLayout) findViewById(R.id.footer_icons);
		// This method runs on every resume, so the old buttons are removed first; otherwise the
		// buttons would pile up.
		presBarLayout.removeAllViews();
		
        // The comma-separated button codes need at least five entries, since slots 0 and 4 are
        // always overwritten below.
        String[] icons = presentation.getButtons().split(",");
        FooterMenuListener presentationListener = new FooterMenuListener(this);
		
		FooterMenuBuilder builder = new FooterMenuBuilder(this)
		.setListener(presentationListener)
		.setPresentation(presentation)
		.setEvent(getEventInfo())
		.setAccount(getAccount())
		.setShareable(shareable)
		.setSchedule(schedule);
		
		// Defaults: slot 0 is "3", and slot 4 is "52" when the false slide count is zero,
		// otherwise "48".
		icons[0] = "3";
		if(presentation.getSlidesCount(false) == 0){
			icons[4] = "52";
		}else{
			icons[4] = "48";
		}
		
		// The override only applies when a schedule row exists and getPscu is a non-empty integer
		// greater than zero. A non-numeric value would make parseInt throw.
		if(schedule != null								&& StringUtils.isNotEmpty(schedule.getPscu())		&& Integer.parseInt(schedule.getPscu()) > 0){
			
			try {
				HashMap<String, String> whereClause = new HashMap<String, String>();
				whereClause.put("appClientID", getEventDetails().getClientID());
				whereClause.put("appEventID", getEventDetails().getEventID());
				whereClause.put("notesPresentationID", presentation.getId());
				// Slot 0 depends on the notes count: zero notes keeps "3"; notes without MP3
				// segments give "64"; notes with segments give "63". If the count throws, slot 0
				// keeps its earlier value.
				int notesCount = NotesCounter.count(databaseHelper, whereClause);
				if(notesCount == 0){
					icons[0] = "3";
				}else if(StringUtils.isEmpty(schedule.getPresentationAudioMP3Segments())){
					icons[0] = "64";
				}else{
					icons[0] = "63";
				}
			} catch (SQLException e) {
				
			}
			
			// Slot 4 becomes "68" when getPamsu is empty and "67" otherwise.
			if(StringUtils.isEmpty(schedule.getPamsu())){
				icons[4] = "68";
			}else{
				icons[4] = "67";
			}
		
		}

		// Each code becomes one button built by the factory with the shared builder, and buttons
		// are added in array order.
		for(String s : icons) {
			
			MenuButtonFactory.getInstance();
			View view = MenuButtonFactory.createButton(s, builder);
			presBarLayout.addView(view);
			
		}

	}

	@Override
	protected final void configureActionBar() {
		actionBar = ActionBarFactory.create(14, getEventInfo());

	}
	
	@Override
	 public boolean onOptionsItemSelected(MenuItem item) {
		boolean consumed;
		// The syncNotes item starts a manual sync and share passes the current shareable. Any
		// other item goes to the base class.
		if (item.getItemId() == R.id.syncNotes) {
			Intent intent = new Intent(getApplicationContext(), ManualSyncService.class);
			startService(intent);
			consumed = true;
	    }else if(item.getItemId() == R.id.share){
	    	Navigator.share(this, shareable);
	    	consumed = true;
	    }else {
	        consumed = super.onOptionsItemSelected(item);
	    }
		return consumed;
	}
	
}
