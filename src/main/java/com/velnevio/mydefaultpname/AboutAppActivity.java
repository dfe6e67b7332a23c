/*
 * Shows the about-app screen with a title bar and an action bar from the factory, and loads its
 * banner image. When the activity has no container info of its own, the banner comes from the
 * application-wide container info instead of from the base class.
 */
package com.velnevio.mydefaultpname;

import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.actionbar.factory.ActionBarFactory;
import com.velnevio.mydefaultpname.container.ContainerInfo;
import com.velnevio.radiology2014.R;

public class AboutAppActivity extends BaseActivity {

	@Override
	protected final void configureActionBar() {
		actionBar = ActionBarFactory.create(1, getEventData());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_app);
	}

	@Override
	public final boolean hasTitleBar() {
		return true;
	}

	@Override
	protected final void loadBanner() {
		ImageView bannerView = (ImageView) this.findViewById(R.id.banner);
    	// Picks the landscape or portrait banner from the current configuration orientation.
    	if (getContainerInfo() == null) {
    		ContainerInfo containerInfo = EventScribeApplication.getContainerInfo();
    		int orientation = getResources().getConfiguration().orientation;
    		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
    			imageLoader.display(bannerView, containerInfo.getLandBanner());
    		} else {
    			imageLoader.display(bannerView, containerInfo.getPortBanner());
    		}  		
    	} else {
    		super.loadBanner();
    	}
	}
}
