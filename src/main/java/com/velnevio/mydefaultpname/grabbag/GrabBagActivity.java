/*
 * Opens one home screen widget by the id in its intent extra and shows its heading and hero
 * images. It reads the widget and the event's Brickwall grid through two stores, closing each
 * right after its single query, since the returned objects stay usable. A missing widget ends the
 * activity at once. Images are added only when the grid was found, because their URLs are built
 * from the grid's imageBaseUrl.
 */
package com.velnevio.mydefaultpname.grabbag;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnevio.mydefaultpname.BaseActivity;
import com.velnevio.mydefaultpname.db.QueryParams;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenGridStore;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.home.HomeScreenWidgetStore;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.radiology2014.R;

/**
 * The grab bag of a grabBag tile (extra "grabBagWidgetIdExtra": the widget id as a String): its
 * heading and its hero images.
 */
public class GrabBagActivity extends BaseActivity {

	public static final String EXTRA_WIDGET_ID = "grabBagWidgetIdExtra";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.grabbag);

		HomeScreenWidgetStore widgets = new HomeScreenWidgetStore(getApplicationContext());
		QueryParams widgetQuery = new QueryParams();
		// The id column is compared with the extra's String value as a query argument. A missing
		// extra passes null, and the query then finds no widget.
		widgetQuery.add("id", getIntent().getStringExtra(EXTRA_WIDGET_ID));
		HomeScreenWidget widget = widgets.queryForFirst(widgetQuery);
		// Gives back the helper use at once, because the query's result does not need the store to
		// stay open.
		widgets.close();
		if (widget == null) {
			finish();
			return;
		}

		HomeScreenGridStore grids = new HomeScreenGridStore(getApplicationContext());
		QueryParams gridQuery = new QueryParams();
		// Only the first Brickwall grid of the event is used, because its imageBaseUrl is the
		// prefix for every hero image.
		gridQuery.add("appEventID", getConference().getEventId());
		gridQuery.add("gridType", "Brickwall");
		HomeScreenGrid grid = grids.queryForFirst(gridQuery);
		grids.close();

		TextView title = (TextView) findViewById(R.id.grabbag_title);
		LinearLayout images = (LinearLayout) findViewById(R.id.grabbag_images);
		title.setText(widget.getHeading());
		for (String name : new String[] { widget.getHeroImage1(), widget.getHeroImage2(), widget.getHeroImage3() }) {
			// Empty image names are skipped. Without a grid no image is added at all, but the
			// heading is still shown.
			if (StringUtils.isNotEmpty(name) && grid != null) {
				ImageView iv = new ImageView(this);
				iv.setAdjustViewBounds(true);
				images.addView(iv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));
				imageLoader.displayImage(iv, grid.getImageBaseUrl() + "/" + name);
			}
		}
	}
}
