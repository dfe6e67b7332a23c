/*
 * onCreate builds the screen. It picks the landscape or portrait container banner by the current
 * orientation, loads the banner and the home image through imageLoader, attaches the touch and
 * click listeners, and parses the tap regions. The listener classes call back into the static
 * handle methods, which navigate using the parsed regions. The regions list is filled once per
 * activity instance and read on every tap.
 */
package com.velnevio.mydefaultpname;

import java.util.ArrayList;
import java.util.List;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.home.BrickWallActivity;
import com.velnevio.mydefaultpname.home.HomeMenuNavigator;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.radiology2014.R;

/**
 * The classic home screen: the container's banner, the event's home image (config value
 * "homeImage") whose tapped regions (config value "homeRegions": "x,y,width,height,location" in image
 * pixels, regions separated by "@@@") lead to the home menu locations, and the link buttons.
 */
public class HomeActivity extends BaseActivity {

	ImageView bannerView;
	ImageView homeImage;
	private final List<int[]> regions = new ArrayList<int[]>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.home);
		bannerView = (ImageView) findViewById(R.id.home_banner);
		homeImage = (ImageView) findViewById(R.id.home_image);

		String banner = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
				? getContainerInfo().getLandBanner() : getContainerInfo().getPortBanner();
		if (StringUtils.isNotEmpty(banner)) {
			imageLoader.displayImage(bannerView, banner, new BannerLoadListener(this));
		} else {
			// Without a banner URL the view is removed from the layout instead of leaving blank
			// space.
			bannerView.setVisibility(View.GONE);
		}

		String image = getConfigInfo().get("homeImage");
		if (StringUtils.isNotEmpty(image)) {
			imageLoader.displayImage(homeImage, image);
		}
		homeImage.setOnTouchListener(new HomeTouchListener(this));
		loadRegions();

		findViewById(R.id.home_nav).setOnClickListener(new HomeNavClickListener(this));
		findViewById(R.id.home_link).setOnClickListener(new HomeLinkClickListener(this));
		findViewById(R.id.home_alt).setOnClickListener(new HomeAltClickListener(this));
	}

	private void loadRegions() {
		String value = getConfigInfo().get("homeRegions");
		if (StringUtils.isNotEmpty(value)) {
			// Each region must hold at least five comma-separated integers; a missing part or a
			// non-number throws, and onCreate fails.
			for (String region : value.split("@@@")) {
				String[] parts = region.split(",");
				int[] r = new int[5];
				for (int i = 0; i < r.length; i++) {
					r[i] = Integer.parseInt(parts[i].trim());
				}
				regions.add(r);
			}
		}
	}

	@Override
	public boolean isHomeScreen() {
		return true;
	}

	/** A tap on the home image at (x, y) in image pixels opens the location of the region hit. */
	static void handleHomeTouch(HomeActivity activity, float x, float y) {
		for (int[] r : activity.regions) {
			// Edges are half-open and the first matching region wins: "10,20,100,50,3" covers x
			// from 10 to below 110 and y from 20 to below 70, so a tap at (60, 40) goes to
			// location 3.
			if (x >= r[0] && x < r[0] + r[2] && y >= r[1] && y < r[1] + r[3]) {
				HomeMenuNavigator.navigateTo(activity, r[4]);
				return;
			}
		}
	}

	/** The home link: the event's own page. */
	static void handleHomeClick(HomeActivity activity) {
		Navigator.openStaticPage(activity);
	}

	/** The alternate home: the tile home screen. */
	static void handleAltHomeClick(HomeActivity activity) {
		activity.startActivity(new Intent(activity, BrickWallActivity.class));
		// Finishing keeps this screen from staying under the tile home screen.
		activity.finish();
	}
}
