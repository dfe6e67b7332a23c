/*
 * Renders presentation rows for a list. Rows are read by position from a PresentationList rather
 * than from ArrayAdapter's own storage, which stays empty because the super constructor gets no
 * items. getView reuses row views through a PresentationViewHolder and clears the thumbnail. It
 * then sets the bookmark, thumbnail, title, subhead, continuation and audio views from flags fixed
 * at construction. A presentation with a null title counts as a category row (view type 0) and is
 * disabled. BookmarkClickListener reads this adapter's package-visible store, imageLoader and
 * conference to save and sync bookmark changes.
 */
package com.velnevio.mydefaultpname.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.dataset.ConfigInfo;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.images.display.ImageDisplayer;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationDao;
import com.velnevio.mydefaultpname.presentations.PresentationList;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.radiology2014.R;

public final class PresentationListAdapter extends ArrayAdapter<Presentation> {
	int layoutId = 0;
	LayoutInflater inflater;
	PresentationDao store = null;
	boolean showBookmark = true;
	boolean showThumbnail = true;
	ImageLoader imageLoader = null;
	boolean showExtra = false;
	private boolean enabled = true;
	boolean showAuthors = false;
	/**
	 * Selects the title format in getView: 1 appends the number, 2 puts it first, and any other
	 * value shows the title alone.
	 */
	int textMode = 0;
	
	/**
	 * These three are taken from application-wide getters in the constructor.
	 */
	AccountDetails accountDetails = null;
	AppInfo appInfo = null;
	ConfigInfo configInfo = null;
	Conference conference = null;

	private PresentationList presentations = null;
	
	private ImageOptions imageOptions = null;
	
	/**
	 * Overridden together with getCount so that callers see the PresentationList and not the empty
	 * ArrayAdapter storage.
	 */
	@Override
    public Presentation getItem(int position){
		return this.getPresentation(position);
	}
	
	public PresentationListAdapter(Context context, int layoutId, 
										PresentationList presentations, PresentationDao store, 
										ImageLoader imageLoader, boolean showBookmark, 
										boolean showThumbnail, boolean enabled, boolean showAuthors, 
										int textMode, Conference conf, ImageOptions imageOptions) { 
		super(context, layoutId);

		this.layoutId = layoutId;
		this.imageOptions = imageOptions;
		this.showAuthors = showAuthors;
		this.store = store;
		this.showBookmark = showBookmark;
		this.imageLoader = imageLoader;
		this.showThumbnail = showThumbnail;
		this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.enabled = enabled;
		this.textMode = textMode;
		
		this.accountDetails = EventScribeApplication.getAccountDetails();
		this.appInfo = EventScribeApplication.getAppInfo();
		this.configInfo = EventScribeApplication.getConfigInfo();
		this.conference = conf;
		
		this.presentations = presentations;
		
	}

	@Override
	public boolean isEnabled(int position) {
    	// Category rows, rows with schedule code "G", and every row while enabled is false are not
    	// clickable.
    	return enabled && getItemViewType(position) != 0 && !"G".equals(this.getPresentation(position).getScheduleCode());
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {	
		
		final Presentation p = presentations.presentationAt(position);
		
		TextView titleText, subheadText, continuableText, hasAudioText;
		ImageView bookMarkImage, thumbnailImage;
		PresentationViewHolder holder;
		
		// New rows are inflated and their child views cached in a holder stored as the view's tag.
		// Recycled rows read the views back from the holder, and the holder's position is updated
		// to this row.
		if (convertView == null) {
			convertView = inflater.inflate(this.layoutId, parent, false);
			
			thumbnailImage = (ImageView) convertView.findViewById( R.id.list_icon);
			titleText = (TextView) convertView.findViewById( R.id.list_content);
			bookMarkImage = (ImageView) convertView.findViewById(R.id.bookmarked);
			subheadText = (TextView) convertView.findViewById(R.id.list_subhead);
			continuableText = (TextView) convertView.findViewById(R.id.continuable);
			
			// These hide the views only on newly inflated rows. The bookmark block below sets
			// visibility again on every bind.
			if(!this.showBookmark){
				bookMarkImage.setVisibility(View.GONE);
			}
			if(!this.showThumbnail){
				thumbnailImage.setVisibility(View.GONE);
			}
			
			hasAudioText = (TextView) convertView.findViewById(R.id.has_audio);
			holder = new PresentationViewHolder(titleText, thumbnailImage, bookMarkImage, subheadText, continuableText, position,hasAudioText);
			convertView.setTag(holder);				
		} else {
			holder = (PresentationViewHolder) convertView.getTag();
			thumbnailImage = holder.thumbnailImage;
			titleText = holder.titleText;
			bookMarkImage = holder.bookmarkImage;
			subheadText = holder.subheadText;
			continuableText = holder.continuableText;
			holder.position = position;
			hasAudioText = holder.hasAudioText;
		}
	
		// Reset thumbnailImage view to default state.
		thumbnailImage.setImageBitmap(null);
		thumbnailImage.setImageDrawable(null);
		imageLoader.cancelDisplay(thumbnailImage);
		
		
		// Rows with no id get no bookmark control. Other rows get a new listener on every bind, so
		// a recycled view acts on its current presentation.
		if(this.showBookmark && p.getId() != null){
			bookMarkImage.setVisibility(View.VISIBLE);
			bookMarkImage.setOnClickListener(new BookmarkClickListener(this, p));
			if(p.isBookmarked()){
				imageLoader.displayImage(bookMarkImage, "drawable://2130837680");
			} else {
				imageLoader.displayImage(bookMarkImage, "drawable://2130837678");
			}
		} else {
			bookMarkImage.setVisibility(View.GONE);
		}
			
		if(this.showThumbnail){
			if (p.getId() == null) {
				thumbnailImage.setVisibility(View.GONE);
        	} else {
        		if (p.getSlidesCount(false) == 0) {
					thumbnailImage.setVisibility(View.GONE);
        		} else {
    				// INVISIBLE keeps the thumbnail's space in the layout while displayImage loads
    				// it, unlike the GONE used when there are no slides.
    				thumbnailImage.setVisibility(View.INVISIBLE);
    				imageLoader.displayImage(thumbnailImage, p.getThumbnailURL(), imageOptions, new ImageDisplayer());
        		}
        	}
		}
        
		switch (this.textMode) {
        case 1:	// Title (###)
        	if(StringUtils.isNotEmpty(p.getNumber())){
        		// For example, title "Intro" with number "12" gives "Intro (12) ". With no number,
        		// only the title is shown.
        		titleText.setText(Html.fromHtml(p.getTitle() + " (" + p.getNumber() + ")" + " "));
        	}
        	else{
        		titleText.setText(Html.fromHtml(StringUtils.defaultIfEmpty(p.getTitle(), "")));
        	}
        	
            break;

        case 2: // (###) Title
        	if(StringUtils.isNotEmpty(p.getNumber())){
        		titleText.setText(Html.fromHtml("(" + p.getNumber() + ")"+ " " + p.getTitle()));
        	}
        	else{
        		titleText.setText(Html.fromHtml(StringUtils.defaultIfEmpty(p.getTitle(), "")));
        	}
            break;

        default:
        	titleText.setText(Html.fromHtml(StringUtils.defaultIfEmpty(p.getTitle(), "")));
        	break;
        }
		
		// The speakers layout shows a multi-line subhead of date, time range and optional room.
		// Its thumbnail visibility follows bmpExists, which overrides the thumbnail choice made
		// above.
		if (this.layoutId == R.layout.speakers_presentation_list) {
			subheadText.setText(Html.fromHtml(p.getDisplayDate() + "<br/>" + p.getStartTime() + "-" + p.getEndTime()));
        	if (StringUtils.isNotEmpty(p.getRoom())) {
        		subheadText.append(Html.fromHtml("<br/>Room: " + p.getRoom()));
        	}
        	subheadText.setSingleLine(false);
        	subheadText.setVisibility(View.VISIBLE);
        	
        	if (!p.bmpExists()) {
        		thumbnailImage.setVisibility(View.GONE);
        	} else {
	        	thumbnailImage.setVisibility(View.VISIBLE);
        	}
		} else {

			// Other layouts join room and authors with ": " only when both are present, for
			// example "Room 4: Smith". The authors HTML is appended as plain characters, so its
			// styling is dropped. With neither part present, the subhead is hidden.
			if (showAuthors) {
				StringBuilder contentText = new StringBuilder();
	        	if (StringUtils.isNotEmpty(p.getRoom())) {
	        		contentText.append("Room ").append(p.getRoom());
	        	}
	        		
	        	if (StringUtils.isNotEmpty(p.getAuthorsDisplay())) {
	        		if (StringUtils.isNotEmpty(p.getRoom())) {
		        		contentText.append(": ");
	        		}
			           		
	        		contentText.append(Html.fromHtml(p.getAuthorsDisplay()));
	        	}
	        	
	        	if (contentText.length() > 0) {
	        		subheadText.setText(contentText);
	            	subheadText.setVisibility(View.VISIBLE);
	            } else {
	            	subheadText.setVisibility(View.GONE);
	            }
	        } else {
	        	subheadText.setVisibility(View.GONE);
	        }
		}
		
		
		// Runs after the subhead block so that a row with no id shows the continuation label and
		// hides the subhead while keeping its space.
		if (p.getId() == null) {
			continuableText.setVisibility(View.VISIBLE);
			subheadText.setVisibility(View.INVISIBLE);
		} else {
			if (continuableText != null) {
				continuableText.setVisibility(View.GONE);
			}
		}
		
		
		
		// The audio label may be absent from the layout. When present, it shows if either hasAudio
		// variant reports audio.
		if(hasAudioText != null){
			if(p.hasAudio(true) || p.hasAudio(false)){
				hasAudioText.setVisibility(View.VISIBLE);
			}
			else{
				hasAudioText.setVisibility(View.GONE);
			}
		}

		return convertView;
	} 

	@Override
    public int getCount() {
	    return presentations.size();
	}
	
	private Presentation getPresentation(int position) {
		return presentations.presentationAt(position);
    }
	
	@Override
	public int getViewTypeCount() {
		// Two types, matching getItemViewType: 0 for category rows and 1 for presentations.
		return 2;	// Category or list item
	}


	@Override
	public int getItemViewType(int position) {
		Presentation p = presentations.presentationAt(position);
		if (p.getTitle() == null) {	// is a category
			return 0;
		} else {
			return 1;
		}
	}
	
	
}
