/*
 * Groups a PresentationList into headed sections. The constructor derives one key per presentation
 * from sortBy: 1 for date and time, 2 for first title letter, 3 for start time. It gathers
 * presentations that share a key into a new PresentationList and adds one PresentationListAdapter
 * per key, using the presentation_search_list layout. Any other sortBy sets no headers and adds no
 * sections. Every section adapter receives the same static imageOptions.
 */
package com.velnevio.mydefaultpname.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.images.DisplayOptionsBuilder;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationDao;
import com.velnevio.mydefaultpname.presentations.PresentationList;
import com.velnevio.radiology2014.R;

public final class PresentationSectionedAdapter extends SectionedAdapter {
	
	@SuppressWarnings("unchecked")
    public PresentationSectionedAdapter(Context context, PresentationList presentations, PresentationDao store, ImageLoader imageLoader, boolean showBookmark, boolean showThumbnail, int sortBy, boolean enabled, boolean showAuthors, int textMode, Conference conf) {
		
		if (sortBy == 1) { //date sort
	        this.headers = new ArrayAdapter<String>(context, R.layout.list_header_dark);
			
			for (int i=0; i < presentations.size(); i++) {
			    
			    String v;
			    // When timeDisplay() holds, the key combines the full date with the time length.
			    // Otherwise it combines the yearless date with the start time.
			    if (presentations.presentationAt(i).timeDisplay()) {
			        v = presentations.presentationAt(i).getDate() + " " + presentations.presentationAt(i).getTimeLength();
			    } else {			        
			        v = presentations.presentationAt(i).getDateNoYear() + " " + presentations.presentationAt(i).getStartTime();
			    }
			    
				if (!this.sections.containsKey(v)) {
					
					// Each new key gets its own PresentationList, built with conf, which becomes
					// that section's data.
					PresentationList list = new PresentationList(conf);
					list.addPresentation(presentations.presentationAt(i));
					this.sections.put(v, list);
				} else {
					this.sections.get(v).add(presentations.presentationAt(i));
				}
			}
			
			// One adapter per key, in the key order of the inherited sections map.
			for (String k : this.sections.keySet()) {
				addSection(k, new PresentationListAdapter(	context, 
										R.layout.presentation_search_list, 
										(PresentationList)this.sections.get(k), 
										store, imageLoader, showBookmark, 
										showThumbnail, enabled, showAuthors, 
										textMode, conf, imageOptions));
			}
		
		} else if (sortBy == 2) { //title sort 
		    this.headers = new ArrayAdapter<String>(context, R.layout.list_header_dark);
			
			for (int i=0; i < presentations.size(); i++) {
			    
			    Presentation p = presentations.presentationAt(i);
			    String v;
			    // The key falls back from the sorting title to the title, then to " ". Only the
			    // first character is kept, upper-cased.
			    if (!p.getTitleSorting().trim().equals("")) {
			        v = presentations.presentationAt(i).getTitleSorting().substring(0, 1).toUpperCase();
			    } else if (!p.getTitle().trim().equals("")) {
			        v = presentations.presentationAt(i).getTitle().substring(0, 1).toUpperCase();
			    } else {
			        v = " ";
			    }
			    
			    // First characters outside A–Z share "@". For example, a blank title gives " " and
			    // "3D Imaging" gives "3", and both fall below 'A'.
			    if (v.charAt(0) > 'Z' || v.charAt(0) < 'A') {
					v = "@";
				}
			    
				if (!this.sections.containsKey(v)) {
					PresentationList list = new PresentationList(conf);
					list.addPresentation(presentations.presentationAt(i));
					this.sections.put(v, list);
				} else {
					this.sections.get(v).add(presentations.presentationAt(i));
				}
			}
			
			for (String k : this.sections.keySet()) {
				addSection(k, new PresentationListAdapter(	context, 
										R.layout.presentation_search_list, 
										(PresentationList)this.sections.get(k), 
										store, imageLoader, showBookmark, 
										showThumbnail, enabled, showAuthors, 
										textMode, conf, imageOptions));
			}
		
		} else if ( sortBy == 3 ) { //start time
			
			this.headers = new ArrayAdapter<String>(context, R.layout.list_header_dark);
			
			for (int i=0; i < presentations.size(); i++) {
			    
			    // Presentations with the same start time string share one section regardless of
			    // their date.
			    String v = presentations.presentationAt(i).getStartTime();
			    
				if (!this.sections.containsKey(v)) {
					
					PresentationList list = new PresentationList(conf);
					list.addPresentation(presentations.presentationAt(i));
					this.sections.put(v, list);
				} else {
					this.sections.get(v).add(presentations.presentationAt(i));
				}
			}
			
			for (String k : this.sections.keySet()) {
				addSection(k, new PresentationListAdapter(	context, 
										R.layout.presentation_search_list, 
										(PresentationList)this.sections.get(k), 
										store, imageLoader, showBookmark, 
										showThumbnail, enabled, showAuthors, 
										textMode, conf, imageOptions));
			}
		}
		
	}
	  
	/**
	 * Static, so it is built once when the class is initialised and is ready before any
	 * constructor passes it to section adapters.
	 */
	protected static ImageOptions imageOptions = new DisplayOptionsBuilder()
														.cacheInMemory()
														.cacheOnDisk( true )
														.resetViewBeforeLoading()
														.build();
	  
}
