/*
 * Toggles a presentation's bookmark when its bookmark image is tapped. It swaps the image, flips
 * the flag and saves the presentation through the owning adapter's store, then builds a sync
 * record from the presentation and sends it.
 */
package com.velnevio.mydefaultpname.adapters;

import android.view.View;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.sync.SyncClient;
import com.velnevio.mydefaultpname.sync.SyncData;

final class BookmarkClickListener implements View.OnClickListener  {
	final PresentationListAdapter adapter;
	Presentation p = null;
	
	public BookmarkClickListener(PresentationListAdapter pAdapter, Presentation p) {
		super();
		this.adapter = pAdapter;
		this.p = p;
	}
	
	@Override
	public void onClick(View v) {
		// Bookmark!
		if(p.isBookmarked()){
			// Shows the image string that PresentationListAdapter.getView uses for an unbookmarked
			// row, so the image matches the state set just below.
			adapter.imageLoader.displayImage((ImageView) v, "drawable://2130837678");
			p.setBookmarked(false);
		}
		else{
			adapter.imageLoader.displayImage((ImageView) v, "drawable://2130837680");
			p.setBookmarked(true);
		}
		adapter.store.update(p);
		
		SyncClient syncClient = new SyncClient(adapter.getContext(), adapter.conference);
		
		// The record is built after the flag flips and the store update, so its post data is read
		// from the updated presentation.
		SyncData syncData = new SyncData();
		syncData.setDataId(p.getId());
		syncData.setDataType("PresentationData");
		syncData.setPostData(p.getSyncPostData());
		
		syncClient.addData(syncData);
		syncClient.send();
		
	}
	
}
