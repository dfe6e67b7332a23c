/*
 * Keeps one MediaPlayer for one presentation at a time: onStartCommand compares the requested
 * event and presentation with loadedKey, then either loads new audio or toggles the current one.
 * Preparation is asynchronous, and playWhenPrepared carries over any toggle made before it
 * completes.
 */
package com.velnevio.mydefaultpname.presentations;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.presentations.events.PresentationClosedEvent;

import de.greenrobot.event.EventBus;

import java.io.IOException;

/**
 * Plays a presentation's audio (the final set when it has one, else the preliminary one). Started with the extras
 * "presentationIdExtra" and "eventIdExtra"; a start for the presentation already loaded changes nothing, and
 * ACTION_TOGGLE pauses or resumes it. It stops when the presentation screen closes (PresentationClosedEvent).
 */
public class PresentationPlayerService extends Service implements MediaPlayer.OnPreparedListener,
		MediaPlayer.OnCompletionListener {

	public static final String ACTION_TOGGLE = "com.velnevio.mydefaultpname.presentations.TOGGLE_AUDIO";

	private MediaPlayer player = null;
	/**
	 * "eventId/presentationId" of the loaded audio, or null when nothing is loaded.
	 */
	private String loadedKey = null;
	/**
	 * Only true once player reports ready; release resets it, so it is never true without a
	 * player.
	 */
	private boolean prepared = false;
	private boolean playWhenPrepared = true;

	@Override
	public void onCreate() {
		super.onCreate();
		EventBus.getDefault().register(this);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent == null) {
			return START_NOT_STICKY;
		}
		String id = intent.getStringExtra("presentationIdExtra");
		String eventId = intent.getStringExtra("eventIdExtra");
		// Missing extras give the key "null/null" rather than an error.
		String key = eventId + "/" + id;
		// A new key always loads and plays, even for TOGGLE; the same key without TOGGLE does
		// nothing.
		if (!key.equals(loadedKey)) {
			load(key, id);
		} else if (ACTION_TOGGLE.equals(intent.getAction())) {
			toggle();
		}
		return START_NOT_STICKY;
	}

	private void load(String key, String presentationId) {
		// Frees any earlier player first, so two presentations never play at once.
		release();
		PresentationDao dao = new PresentationDao(getApplicationContext(), EventScribeApplication.getCurrentConference());
		Presentation p = dao.getById(presentationId);
		dao.close();
		if (p == null || !(p.hasAudio(true) || p.hasAudio(false))) {
			stopSelf();
			return;
		}
		// hasAudio(true) picks finalAudioURL when it is set, otherwise the preliminary URL.
		String url = p.getAudioURL(p.hasAudio(true));
		player = new MediaPlayer();
		player.setAudioStreamType(AudioManager.STREAM_MUSIC);
		player.setOnPreparedListener(this);
		player.setOnCompletionListener(this);
		try {
			player.setDataSource(url);
		} catch (IOException | IllegalArgumentException e) {
			e.printStackTrace();
			release();
			stopSelf();
			return;
		}
		// Set only after the data source is accepted, so a failed load leaves no key and the next
		// start retries.
		loadedKey = key;
		playWhenPrepared = true;
		player.prepareAsync();
	}

	private void toggle() {
		if (!prepared) {
			// Before preparation a toggle only flips the plan: one toggle stays paused once ready,
			// a second toggle plays again.
			playWhenPrepared = !playWhenPrepared;
		} else if (player.isPlaying()) {
			player.pause();
		} else {
			player.start();
		}
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		prepared = true;
		if (playWhenPrepared) {
			mp.start();
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// Reaching the end stops the service, and onDestroy then releases the player.
		stopSelf();
	}

	public void onEventMainThread(PresentationClosedEvent event) {
		stopSelf();
	}

	private void release() {
		if (player != null) {
			player.release();
			player = null;
		}
		prepared = false;
		loadedKey = null;
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		release();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
