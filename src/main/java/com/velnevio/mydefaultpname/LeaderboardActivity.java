/*
 * onCreate starts a LoadTask. Its background step calls loadPlayers, which starts the leaderboard
 * feed task and then reads the stored leaderboard; its UI step passes the list to show. show turns
 * the players into rows, installs the adapter and toggles the loading and empty views.
 */
package com.velnevio.mydefaultpname;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.velnevio.mydefaultpname.listable.ListableAdapter;
import com.velnevio.mydefaultpname.listable.ListableItem;
import com.velnevio.mydefaultpname.tasks.players.PlayerData;
import com.velnevio.mydefaultpname.tasks.players.PlayerLeaderboardTask;
import com.velnevio.mydefaultpname.tasks.players.PlayerListItem;
import com.velnevio.mydefaultpname.tasks.players.PlayerStore;
import com.velnevio.radiology2014.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The scavenger hunt's leaderboard: fetches the leaderboard feed (when the event has one), then
 * shows the event's stored players, most points first, as PlayerListItem rows.
 */
public class LeaderboardActivity extends BaseActivity {

	ListView listView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.leaderboard);
		listView = (ListView) findViewById(R.id.results);
		new LoadTask().execute();
	}

	List<PlayerData> loadPlayers() {
		new PlayerLeaderboardTask(getConference()).execute();
		PlayerStore store = new PlayerStore(getApplicationContext(), getConference());
		try {
			// The store is finished in finally, whether or not reading the leaderboard throws.
			return store.getLeaderboard();
		} finally {
			store.finish();
		}
	}

	void show(List<PlayerData> players) {
		List<ListableItem> rows = new ArrayList<ListableItem>();
		for (int i = 0; i < players.size(); i++) {
			// Each row gets its zero-based index in the sorted list.
			rows.add(new PlayerListItem(players.get(i), getConference(), i));
		}
		listView.setAdapter(new ListableAdapter(this, rows, imageLoader));
		findViewById(R.id.loading).setVisibility(View.GONE);
		// The empty view appears only when there are no players.
		findViewById(R.id.empty).setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
	}

	/**
	 * An inner class, so it reaches the activity's loadPlayers and show directly.
	 */
	final class LoadTask extends AsyncTask<Void, Void, List<PlayerData>> {
		@Override
		protected List<PlayerData> doInBackground(Void... params) {
			return loadPlayers();
		}

		@Override
		protected void onPostExecute(List<PlayerData> players) {
			// No UI update is made once the screen has begun finishing.
			if (!isFinishing()) {
				show(players);
			}
		}
	}
}
