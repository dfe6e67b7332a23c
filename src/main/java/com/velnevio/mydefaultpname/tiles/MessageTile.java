/*
 * Message-list home tile: construction installs MessageTileBehavior as the content factory, and
 * the static helpers serve MessageRowsLoader, which reads the messages and the row height when it
 * fills the list. The imageLoader field is package-private so the row loader can display row
 * icons.
 */
package com.velnevio.mydefaultpname.tiles;

import android.content.Context;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.db.QueryParams;
import com.velnevio.mydefaultpname.dataset.MessageData;
import com.velnevio.mydefaultpname.images.DisplayOptionsBuilder;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.images.ImageLoaderFactory;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.messages.MessageDataStore;
import com.velnevio.mydefaultpname.utils.LoginPrefs;
import com.velnevio.radiology2014.R;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public final class MessageTile extends BaseTile {
	ImageLoader imageLoader = ImageLoaderFactory.getImageLoader(0);
	private ImageOptions imageOptions = new DisplayOptionsBuilder().imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).build();
	
	private TileViewFactory behavior = new MessageTileBehavior(this);	
	
	public MessageTile(HomeScreenGrid grid, HomeScreenWidget widget, int columns) {
		super(grid, widget, columns);
		setContentFactory(behavior);
	}

	/**
	 * Queries the message store for rows whose appEventID equals the saved loadedEventID
	 * preference; the store is closed in finally, even when the query throws.
	 */
	static List<MessageData> loadMessages() {
		MessageDataStore mds = new MessageDataStore(EventScribeApplication.getAppContext());
		
		QueryParams params = new QueryParams();
		params.add("appEventID", LoginPrefs.getString("loadedEventID"));
		try {
			return mds.query(params); 
		} finally {
			mds.close();
		}
	}

	/**
	 * Row height in pixels, read from a dimension resource and truncated to int.
	 */
	static int getRowHeight(Context context) {
		return (int) context.getResources().getDimension(R.dimen.home_message_row_height);
	}

}
