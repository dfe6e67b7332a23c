/*
 * Queues image downloads for every home screen grid stored for the event. Each URL is the grid's
 * image base URL, a slash and a file name, so base B and name n.png give B/n.png.
 */
package com.velnevio.mydefaultpname.home;

import java.util.List;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.db.QueryParams;
import com.velnevio.mydefaultpname.tasks.BaseImageTask;
import com.velnevio.mydefaultpname.tasks.DownloadListener;
import com.velnevio.mydefaultpname.utils.StringUtils;

/**
 * This class is to preload the HomeScreen images
 */
public final class HomeScreenImagePreloadTask extends BaseImageTask {

	/**
	 * Creates this task.
	 */
	public HomeScreenImagePreloadTask(DownloadListener listener, Conference conference) {
		super(listener, conference);
	}

	/**
	 * Iterates through the widgets of the event's grids getting and preloading urls
	 */
	@Override
	public final void preloadImages() {
        HomeScreenGridStore gs = new HomeScreenGridStore(EventScribeApplication.getContext());
        QueryParams qp = new QueryParams();
        qp.add("appEventID", conference.getEventId());
        
    	// All grids with this event ID are returned, whatever their grid type.
    	List<HomeScreenGrid> grids = gs.query(qp);
    	for (HomeScreenGrid grid : grids) {     	    
            for (HomeScreenWidget widget : grid.getWidgetsCollection()) {
            	
	            // Depending on its type, a widget contributes its icon name or its image name,
	            // never both. Other types skip this step.
	            if ("iconView".equals(widget.getType()) && StringUtils.isNotEmpty(widget.getIconName())) {
            		// File names are joined to getImageBaseUrl() with "/", as the tiles do.
            		loadImage(grid.getImageBaseUrl() + "/" + widget.getIconName());
		        } else if ("imageView".equals(widget.getType()) && StringUtils.isNotEmpty(widget.getImageName())) {
		    	   loadImage(grid.getImageBaseUrl() + "/" + widget.getImageName());
		        }
            	
		        // Background, icon-collection and hero images are loaded for every widget type,
		        // each only when its name is non-empty.
		        if (StringUtils.isNotEmpty(widget.getBgImage())) {
		    	   loadImage(grid.getImageBaseUrl() + "/" + widget.getBgImage());
		        }
		        
		        for (HomeScreenIcon icon : widget.getIconCollection()) {
		        	if (StringUtils.isNotEmpty(icon.getIconName())) {
		        		loadImage(grid.getImageBaseUrl() + "/" + icon.getIconName());
		        	}
		        }
                
                // Hero Images, if necessary
                if (StringUtils.isNotEmpty(widget.getHeroImage1())) {
                   loadImage(grid.getImageBaseUrl() + "/" + widget.getHeroImage1());
                }
                if (StringUtils.isNotEmpty(widget.getHeroImage2())) {
                   loadImage(grid.getImageBaseUrl() + "/" + widget.getHeroImage2());
                }
                if (StringUtils.isNotEmpty(widget.getHeroImage3())) {
                   loadImage(grid.getImageBaseUrl() + "/" + widget.getHeroImage3());
                }   
            }
    	}
    	
    	// The store stays open for the whole walk and is closed once every grid has been visited.
    	gs.close();
	}
}
