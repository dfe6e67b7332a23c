/*
 * Runs a PlayerStore query and passes each result's photo URI to downloadImage in query order.
 */
package com.velnevio.mydefaultpname.tasks.players;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.db.QueryParams;
import com.velnevio.mydefaultpname.tasks.BaseImageTask;
import com.velnevio.mydefaultpname.tasks.DownloadListener;

import java.util.List;

/**
 * Downloads the photo of every stored player of this conference's event into the image cache.
 */
public final class PlayerPhotoDownloadTask extends BaseImageTask {

	public PlayerPhotoDownloadTask(DownloadListener l, Conference c) {
		super(l, c);
	}

	@Override
	public void preloadImages() {
		PlayerStore store = new PlayerStore(EventScribeApplication.getAppContext(),
				conference);
		QueryParams params = new QueryParams();
		// The filter is the event id alone, so players stored under other events are skipped
		// whatever their client id.
		params.addEquals("appEventID", conference.getEventId());
		List<PlayerData> players = store.query(params);
		for (PlayerData player : players) {
			// Called for every player found, with no check on the URI value.
			downloadImage(player.getPhotoUri());
		}
	}

}
