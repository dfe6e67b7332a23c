/*
 * Android service that streams one audio address taken from the current conference. onStartCommand
 * checks the request and builds a MediaPlayer, which prepares asynchronously; the listener
 * callbacks start playback once it is prepared and stop the service on completion or error.
 * onDestroy is the one place the player is released, so every path that ends in stopSelf also
 * frees it.
 */
package com.velnevio.mydefaultpname.service;

import java.io.IOException;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.util.Log;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.utils.StringUtils;

/**
 * Plays the event's intro audio (config audioIntro) once when started with EXTRA_PLAY, then stops.
 */
public class IntroAudioService extends Service implements MediaPlayer.OnPreparedListener,
		MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

	public static final String EXTRA_PLAY = "introAudioPlay";
	private static final String TAG = "IntroAudioService";

	private MediaPlayer player = null;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Conference conference = EventScribeApplication.getCurrentConference();
		String url = conference == null ? null : conference.getAudioIntro();
		// Skipped when the intent lacks EXTRA_PLAY, no audio address is set, or a player already
		// exists; in the last case the running playback is left alone, otherwise the service stops
		// for this start id.
		if (intent == null || !intent.hasExtra(EXTRA_PLAY) || player != null || StringUtils.isEmpty(url)) {
			if (player == null) {
				stopSelf(startId);
			}
			// The system does not restart the service after killing it.
			return START_NOT_STICKY;
		}
		player = new MediaPlayer();
		player.setOnPreparedListener(this);
		player.setOnCompletionListener(this);
		player.setOnErrorListener(this);
		try {
			player.setDataSource(url);
			// prepareAsync returns at once; playback begins later in onPrepared.
			player.prepareAsync();
		} catch (IOException e) {
			Log.w(TAG, "intro audio not playable: " + url, e);
			stopSelf();
		}
		return START_NOT_STICKY;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		mp.start();
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		stopSelf();
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		stopSelf();
		// Returning true marks the error as handled, so MediaPlayer does not also call
		// onCompletion.
		return true;
	}

	@Override
	public void onDestroy() {
		if (player != null) {
			player.release();
			player = null;
		}
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
