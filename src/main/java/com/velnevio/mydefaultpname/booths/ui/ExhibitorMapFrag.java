package com.velnevio.mydefaultpname.booths.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.actionbar.fragments.ESFragment;
import com.velnevio.mydefaultpname.actionbar.fragments.FragmentType;
import com.velnevio.mydefaultpname.booths.BoothManager;
import com.velnevio.mydefaultpname.dataset.BoothData;
import com.velnevio.mydefaultpname.db.QueryParams;
import com.velnevio.mydefaultpname.utils.SyncHelper;
import com.velnevio.radiology2014.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The floor of the exhibit hall as booth tiles, by booth number; the booths the exhibitor list
 * shows (BoothListUpdateEvent) are marked. A tapped tile opens its booth (BoothOpenEvent).
 * A DownloadRequestEvent fetches the event data again and redraws the tiles (MapRefreshEvent).
 */
public class ExhibitorMapFrag extends ESFragment implements AdapterView.OnItemClickListener {

	private GridView grid = null;
	private List<BoothData> booths = new ArrayList<BoothData>();
	private final List<String> listedBoothIds = new ArrayList<String>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.exhibitor_map_frag, container, false);
		grid = (GridView) view.findViewById(R.id.results);
		grid.setOnItemClickListener(this);
		loadBooths();
		return view;
	}

	private void loadBooths() {
		BoothManager boothManager = new BoothManager(EventScribeApplication.getAppContext(), getEventInfo());
		QueryParams qp = new QueryParams();
		qp.where("appEventID", getEventId());
		qp.where("isExhibitor", "1");
		qp.orderBy("companyBoothNumber");
		booths = boothManager.getBooths(qp);
		boothManager.close();
		showBooths();
	}

	private void showBooths() {
		if (grid == null) {
			return;
		}
		List<String> tiles = new ArrayList<String>();
		for (BoothData booth : booths) {
			// Booths the list shows are marked with a star.
			tiles.add((listedBoothIds.contains(booth.getBoothID()) ? "* " : "") + booth.getCompanyBoothNumber()
					+ "\n" + booth.getCompanyName());
		}
		grid.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.menu_list_row, R.id.list_content, tiles));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		EventBus.getDefault().post(new BoothOpenEvent(booths.get(position).getBoothID()));
	}

	public void onEventMainThread(BoothListUpdateEvent event) {
		listedBoothIds.clear();
		if (event.getBooths() != null) {
			for (BoothData booth : event.getBooths()) {
				listedBoothIds.add(booth.getBoothID());
			}
		}
		showBooths();
	}

	public void onEventMainThread(DownloadRequestEvent event) {
		SyncHelper.syncEvent(EventScribeApplication.getAppContext(), getEventInfo());
		loadBooths();
		EventBus.getDefault().post(new MapRefreshEvent());
	}

	@Override
	public boolean registersForEvents() {
		return true;
	}

	@Override
	public String getFragmentTag() {
		return FragmentType.EXHIBITOR_MAP.getName();
	}
}
