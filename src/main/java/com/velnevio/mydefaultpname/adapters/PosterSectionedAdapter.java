/*
 * Builds a sectioned poster list. The constructor copies the given posters and derives one
 * grouping key per poster according to sortBy. It collects posters that share a key into a list in
 * the inherited sections map, then registers one PosterListAdapter per key with addSection. Only
 * sortBy 4 also builds a letter index and shows the index bar. In the title, presenter, time and
 * number sorts, "@" collects posters that have no usable key.
 */
package com.velnevio.mydefaultpname.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.PosterDao;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.radiology2014.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Groups posters into headed sections by the key chosen with sortBy (1 date, 2 title letter, 3
 * track, 4 presenter, 5 time range, 6 number block, 7 topic). Each distinct key becomes one section backed
 * by its own PosterListAdapter. Any other sortBy leaves headers and sections untouched.
 */
public final class PosterSectionedAdapter extends SectionedAdapter {
	List<PosterData> posters = null;
	@SuppressWarnings("unchecked")
    public PosterSectionedAdapter(Context context, List<PosterData> posters, 
								PosterDao store, ImageLoader imageLoader, 
								boolean showBookmark, boolean showThumbnail, 
								int sortBy, boolean enabled,
								Conference conf) {
		
		// Copied so that later changes to the caller's list do not alter the sections built here.
		this.posters = new ArrayList<PosterData>(posters); 
	
		if (sortBy == 1) { //date sort
	        this.headers = new ArrayAdapter<String>(context, R.layout.list_header_dark);
			
			for (int i=0; i < this.posters.size(); i++) {
			    String v = this.posters.get(i).getPosterDate() + " " + this.posters.get(i).getStartTime();
				if (!this.sections.containsKey(v)) {
					List<PosterData> list = new ArrayList<PosterData>();
					list.add(this.posters.get(i));
					this.sections.put(v, list);
				} else {
					this.sections.get(v).add(this.posters.get(i));
				}
			}
			
			// Sections are added in the key order of the inherited sections map, so header order
			// follows that map.
			for (String k : this.sections.keySet()) {
				addSection(k, new PosterListAdapter(context,
								(List<PosterData>)this.sections.get(k),
								store, imageLoader, showBookmark, showThumbnail, enabled, true, conf));
			}
		
		} else if (sortBy == 2) { //title sort
		    this.headers = new ArrayAdapter<String>(context, R.layout.list_header_dark);
			
			for (int i=0; i < this.posters.size(); i++) {
			    // Takes the first character of the sort title and upper-cases it. Anything outside
			    // A–Z goes to "@", for example "3" from a title starting "3D".
			    String v = this.posters.get(i).getPosterTitleSorting().substring(0, 1).toUpperCase();
			    
			    if(v.charAt(0) > 'Z' || v.charAt(0) < 'A'){
			    	v = "@";
			    }

			    if (!this.sections.containsKey(v)) {
					List<PosterData> list = new ArrayList<PosterData>();
					list.add(this.posters.get(i));
					this.sections.put(v, list);
				} else {
					this.sections.get(v).add(this.posters.get(i));
				}
			}
			
			for (String k : this.sections.keySet()) {
				addSection(k, new PosterListAdapter(context,
								(List<PosterData>)this.sections.get(k),
								store, imageLoader, showBookmark, showThumbnail, enabled, true, conf));
			}
		
		} else if ( sortBy == 3 ) { //Track
			this.headers = new ArrayAdapter<String>(context, R.layout.list_header_dark);
			
			for (int i=0; i < this.posters.size(); i++) {
			    String v = this.posters.get(i).getPosterTrack();
			    
			    if (!this.sections.containsKey(v)) {
					List<PosterData> list = new ArrayList<PosterData>();
					list.add(this.posters.get(i));
					this.sections.put(v, list);
				} else {
					this.sections.get(v).add(this.posters.get(i));
				}
			}
			
			for (String k : this.sections.keySet()) {
				addSection(k, new PosterListAdapter(context,
								(List<PosterData>)this.sections.get(k),
								store, imageLoader, showBookmark, showThumbnail, enabled, true, conf));
			}
		
		} else if ( sortBy == 4 ) { //Speaker
			// Maps each new first letter to its row position in the combined header-and-item list,
			// for the index bar.
			Map<String, Integer> mapIndex = new LinkedHashMap<String, Integer>();
			this.headers = new ArrayAdapter<String>(context, R.layout.list_header_dark);
			char prevLetter = '-';
			int count = 0;
			
			for (int i=0; i < this.posters.size(); i++) {
			    String v = this.posters.get(i).getPosterPresenterLastname() + ", " + this.posters.get(i).getPosterPresenterFirstName();

			    // A presenter whose last and first names are both empty yields just ", " and goes
			    // to "@". That case adds no index entry, although its section still counts as a
			    // header.
			    if (", ".equals(v)) {
			        v = "@";
			    } else if ( ( v.length() > 0) && (v.charAt(0) != prevLetter ) ) {
			    	prevLetter = v.charAt(0);
	                mapIndex.put(String.valueOf(prevLetter), i + count); // Index = items before + section headers before
	            }
			    
			    
			    if (!this.sections.containsKey(v)) {
					List<PosterData> list = new ArrayList<PosterData>();
					list.add(this.posters.get(i));
					this.sections.put(v, list);
					// count rises once for each new section, that is, for each header placed so
					// far. It feeds the index positions above.
					count++;
				} else {
					this.sections.get(v).add(this.posters.get(i));
				}


			}
			
			for (String k : this.sections.keySet()) {
				addSection(k, new PosterListAdapter(context,
								(List<PosterData>)this.sections.get(k),
								store, imageLoader, showBookmark, showThumbnail, enabled, true, conf));
			}
			
			// The index map is set only once all sections are added.
			setIndexMap(mapIndex);
			showIndexBar();
		} else if (sortBy == 5) { //Time sort
		    this.headers = new ArrayAdapter<String>(context, R.layout.list_header_dark);
			
			for (int i=0; i < this.posters.size(); i++) {
				// Key is the time range, such as "9:00 - 10:00". When both times are empty strings
				// the key is just " - ", which becomes "@".
				String v = this.posters.get(i).getStartTime()+ " - " + this.posters.get(i).getEndTime();

			    if (" - ".equals(v)) {
			        v = "@";
			    }

				if (!this.sections.containsKey(v)) {
					List<PosterData> list = new ArrayList<PosterData>();
					list.add(this.posters.get(i));
					this.sections.put(v, list);
				} else {
					this.sections.get(v).add(this.posters.get(i));
				}
			}
			
			for (String k : this.sections.keySet()) {
				addSection(k, new PosterListAdapter(context,
								(List<PosterData>)this.sections.get(k),
								store, imageLoader, showBookmark, showThumbnail, enabled, true, conf));
			}		
		} else if (sortBy == 7) { //Topic
			this.headers = new ArrayAdapter<String>(context, R.layout.list_header_dark);
			// Keyed on getTopic() as returned, with no "@" fallback.
			for (PosterData p : this.posters) {
				if (!this.sections.containsKey(p.getTopic())) {
					this.sections.put(p.getTopic(), new ArrayList<PosterData>());
				}
				this.sections.get(p.getTopic()).add(p);
			}
			for (String k : this.sections.keySet()) {
				addSection(k, new PosterListAdapter(context, (List<PosterData>) this.sections.get(k),
								store, imageLoader, showBookmark, showThumbnail, enabled, true, conf));
			}
		} else if (sortBy == 6) { //Number sort
		    this.headers = new ArrayAdapter<String>(context, R.layout.list_header_dark);
			
			for (int i=0; i < this.posters.size(); i++) {
			    // Blank numbers go to "@". Otherwise the number is cut at its first space and
			    // rounded down to its hundred.
			    String v = this.posters.get(i).getPosterNumber();
			    try{
			    	if(StringUtils.isNotEmpty(v)){	
			    		if(v.contains(" ")){
			    			// For example, "1234 A" is cut to "1234", and 1234/100*100 gives the
			    			// block "1200". Without a space, "87" gives 87/100*100 = "0".
			    			v = String.valueOf((Integer.parseInt(v.substring(0, v.indexOf(' ')))/100) * 100);
			    		}else{
			    			v = String.valueOf((Integer.parseInt(v)/100) * 100);
			    		}
			    	}
			    	else{
			    		v = "@";
			    	}
			    } catch (NumberFormatException exception) {
			    	// A value that is not numeric, such as "A12", throws NumberFormatException and
			    	// falls to "@".
			    	v = "@";
			    }

			    if (!this.sections.containsKey(v)) {
					List<PosterData> list = new ArrayList<PosterData>();
					list.add(this.posters.get(i));
					this.sections.put(v, list);
				} else {
					this.sections.get(v).add(this.posters.get(i));
				}
			}
			
			for (String k : this.sections.keySet()) {
				addSection(k, new PosterListAdapter(context,
								(List<PosterData>)this.sections.get(k),
								store, imageLoader, showBookmark, showThumbnail, enabled, true, conf));
			}
		
		}
		
	}

}
