/*
 * Loads one booth in onCreate by the id in the fragment's arguments, and onCreateView then fills
 * the display and wires the two toggles. Each toggle flips a "1"/"0" string flag on the same booth
 * object, saves it through the same BoothManager, redraws both toggles and posts its event. The
 * manager is open from onCreate until onDestroy, where it is closed.
 */
package com.velnevio.mydefaultpname.booths.ui;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevio.mydefaultpname.actionbar.fragments.ESFragment;
import com.velnevio.mydefaultpname.actionbar.fragments.FragmentType;
import com.velnevio.mydefaultpname.booths.BoothManager;
import com.velnevio.mydefaultpname.dataset.BoothData;
import com.velnevio.mydefaultpname.db.QueryParams;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.radiology2014.R;

import de.greenrobot.event.EventBus;

/**
 * The booth shown inside the exhibitor hub: logo, name, booth number and description, with
 * toggles for "visited" and the bookmark. Each toggle is saved and posted (BoothVisitedEvent,
 * BoothBookmarkedEvent) so the list updates its row.
 */
public class ExhibitorDisplayFrag extends ESFragment {

	public static final String BOOTH_ID_KEY = "boothIdExtra";

	private BoothManager boothManager = null;
	private BoothData booth = null;
	private TextView visitedToggle = null;
	private TextView bookmarkToggle = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		boothManager = new BoothManager(getActivity().getApplicationContext(), getEventInfo());
		QueryParams qp = new QueryParams();
		qp.where("appEventID", getEventId());
		// The arguments must hold BOOTH_ID_KEY, and the booth must belong to this event to be
		// found.
		qp.where("boothID", getArguments().getString(BOOTH_ID_KEY));
		booth = boothManager.getBooth(qp);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.exhibitor_display_frag, container, false);
		// For an unknown booth the bare layout is returned and the toggles are never wired, so
		// showToggles never runs with a null booth.
		if (booth == null) {
			return view;
		}
		ImageView logo = (ImageView) view.findViewById(R.id.logo);
		if (booth.hasLogo()) {
			imageLoader.displayImage(logo, booth.getBitmapURL());
		} else {
			logo.setVisibility(View.GONE);
		}
		((TextView) view.findViewById(R.id.company_name)).setText(booth.getCompanyName());
		TextView number = (TextView) view.findViewById(R.id.booth_number);
		// The booth number line follows the event config's showExBooths flag.
		if (getEventInfo().getConfig().showExBooths()) {
			number.setText("Booth " + booth.getCompanyBoothNumber());
		} else {
			number.setVisibility(View.GONE);
		}
		// The long description is HTML and is shown as styled text; when it is null the view keeps
		// the text from the layout.
		if (booth.getCompanyDescriptionLong() != null) {
			((TextView) view.findViewById(R.id.company_scrollable_data)).setText(Html.fromHtml(booth.getCompanyDescriptionLong()));
		}
		visitedToggle = (TextView) view.findViewById(R.id.visited_toggle);
		bookmarkToggle = (TextView) view.findViewById(R.id.bookmark_toggle);
		visitedToggle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The current state is read with isTrue, so any value isTrue rejects, such as
				// null, becomes "1" on the first tap.
				booth.setVisited(StringUtils.isTrue(booth.getVisited()) ? "0" : "1");
				// Saving comes before the post, so the new flag is already stored when subscribers
				// receive the event.
				boothManager.update(booth);
				showToggles();
				EventBus.getDefault().post(new BoothVisitedEvent(booth));
			}
		});
		bookmarkToggle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				booth.setBookmarked(StringUtils.isTrue(booth.getBookmarked()) ? "0" : "1");
				boothManager.update(booth);
				showToggles();
				EventBus.getDefault().post(new BoothBookmarkedEvent(booth));
			}
		});
		showToggles();
		return view;
	}

	private void showToggles() {
		visitedToggle.setText(StringUtils.isTrue(booth.getVisited()) ? "Visited" : "Not visited");
		// Only the left drawable is set; the bookmark toggle's text stays as in the layout.
		bookmarkToggle.setCompoundDrawablesWithIntrinsicBounds(
				StringUtils.isTrue(booth.getBookmarked()) ? R.drawable.bookmark_on : R.drawable.bookmark_off, 0, 0, 0);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Closes the manager opened in onCreate, which the toggle clicks use until then.
		boothManager.close();
	}

	@Override
	public String getFragmentTag() {
		return FragmentType.EXHIBITOR_DISPLAY.getName();
	}
}
