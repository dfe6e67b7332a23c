package com.velnevio.mydefaultpname.home;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.db.QueryParams;
import com.velnevio.mydefaultpname.rest.RestClientFactory;
import com.velnevio.mydefaultpname.tasks.BaseHomeScreenTask;
import com.velnevio.mydefaultpname.tiles.Subwidget;
import com.velnevio.mydefaultpname.tiles.SubwidgetStore;
import com.velnevio.mydefaultpname.tiles.TileRow;
import com.velnevio.mydefaultpname.tiles.TileRowRepository;
import com.velnevio.mydefaultpname.utils.StringUtils;

import de.greenrobot.event.EventBus;
import retrofit.RetrofitError;

public final class HomeScreenDownloadTask extends BaseHomeScreenTask {

    public HomeScreenDownloadTask(Conference c) {
		super(c);
	}
    
	@Override
	public final boolean isHomeScreenAvailable() {
		// The URL conditions match the ones downloadHomeScreenGrid picks from. A dev URL counts
		// only for its matching account key.
		return (
                conference.getConfig().getHomeScreenVersion() > 1
                && (StringUtils.isNotEmpty(conference.getConfig().getHomeScreenUrl())
                || StringUtils.isNotEmpty(conference.getConfig().getAltHomeScreenUrl()) || (StringUtils.isNotEmpty(conference.getConfig().getDev1HomeScreenUrl()) && "PPPP1111".equals(conference.getAccount().getAccountKey()))
                    || (StringUtils.isNotEmpty(conference.getConfig().getDev2HomeScreenUrl()) && "VVVV1111".equals(conference.getAccount().getAccountKey()))));
	}

	/**
	 * Tries to download the home screen grid and places it in local storage.
	 * Returns whether the download went through.
	 */
	@Override
	public final boolean downloadHomeScreenGrid() {
        String gridUrl = null;
        
        /*
         * Checks for the "Dev1", "Dev2", "Default" and "Alt" home screen urls in that order.
         * The first one that exists is used.
         */
        //Checks Dev1 url and account.
        if (StringUtils.isNotEmpty(conference.getConfig().getDev1HomeScreenUrl())
            && "PPPP1111".equals(conference.getAccount().getAccountKey())) {
        		gridUrl = conference.getConfig().getDev1HomeScreenUrl();
        //Checks Dev2 url and account.
        } else if (StringUtils.isNotEmpty(conference.getConfig().getDev2HomeScreenUrl()) 
        		&& "VVVV1111".equals(conference.getAccount().getAccountKey())) {
        		gridUrl = conference.getConfig().getDev2HomeScreenUrl();
        //Default homescreen url
        } else if (StringUtils.isNotEmpty(conference.getConfig().getHomeScreenUrl())) {
        		gridUrl = conference.getConfig().getHomeScreenUrl();
        //Checks alt homescreen url
        } else if (StringUtils.isNotEmpty(conference.getConfig().getAltHomeScreenUrl())) {
        		gridUrl = conference.getConfig().getAltHomeScreenUrl();
        }

		boolean didSucceed = false;

        // With no usable URL the method returns false without making any network call.
        if (StringUtils.isNotEmpty(gridUrl)) {

            String eventID = conference.getEventId();
            String clientID = conference.getClientId();
            
            int lastSlash = gridUrl.lastIndexOf('/');
        	String baseUrl = gridUrl.substring(0, lastSlash);
        	String restOfUrl = gridUrl.substring(lastSlash+1);
		
            HomeScreenDownloaderRester hs = RestClientFactory
            		.buildAdapter(baseUrl)
            		.create (HomeScreenDownloaderRester.class);
            
            HomeScreenGridStore gs;
            HomeScreenIconStore is;
            HomeScreenWidgetStore ws;
            SubwidgetStore ss;
            TileRowRepository rs;
            try {
            	HomeScreenGrid remoteGrid = hs.getHomeScreenGrid(restOfUrl);
            
                //Initialize stores
                gs = new HomeScreenGridStore(EventScribeApplication.getContext()); 
                is = new HomeScreenIconStore(EventScribeApplication.getContext());
                rs = new TileRowRepository(EventScribeApplication.getContext());
                ss = new SubwidgetStore(EventScribeApplication.getContext());
            	// Stored data is deleted and replaced only when a grid actually came back.
            	if (remoteGrid != null) {
				
					// Delete any existing grid
					QueryParams qp = new QueryParams();
					qp.add("appEventID", eventID);
					// The delete is keyed on event id alone, so it removes every stored grid for
					// the event, whatever its type.
					gs.delete(qp);
					
					// Set the current object.
					remoteGrid.setAppClientID(clientID);
					remoteGrid.setAppEventID(eventID);
					// "Brickwall" is the grid type BrickWallActivity queries for.
					remoteGrid.setGridType("Brickwall");
					// The grid is inserted before the widgets that link back to it through
					// setHomeScreenGrid.
					gs.insert(remoteGrid);
				
					//Initialize ws and delete any existing widgets/icons/rows/subwidgets
					ws = new HomeScreenWidgetStore(EventScribeApplication.getContext());
					// Children are cleared by event id so that stale widgets, icons, rows and
					// subwidgets from earlier downloads do not remain.
					ws.delete(qp);
					is.delete(qp);
					rs.delete(qp);
					ss.delete(qp);
				
				
					//Loop through grid widgets, adding them to the database, adding the clientID/eventID to the widget
					for (HomeScreenWidget w : remoteGrid.getWidgets()) {
						w.setAppEventID(eventID);
						w.setAppClientID(clientID);
						w.setHomeScreenGrid(remoteGrid);
						ws.save(w);

						//If there are any icons connected to the widget, loop through those, adding them to the database, adding the clientID/eventID to the icon
						if (w.getIcons() != null) {
							for (int i=0;i<w.getIcons().size();i++) {
								HomeScreenIcon icon = w.getIcons().get(i);
								icon.setAppEventID(eventID);
								icon.setAppClientID(clientID);
								icon.setHomeScreenWidget(w);
								is.save(icon);
							}
						}
					
						//If there are any tile rows connected to the widget, loop through those, adding them to the database, adding the clientID/eventID to the row
						if (w.getRows() != null) {
							for (TileRow row : w.getRows()) {
								row.setAppClientID(clientID);
								row.setAppEventID(eventID);
								row.setWidget(w);
								rs.save(row);

								//If there are any subwidgets connected to the tilerow, loop through those, adding them to the database, adding the clientID/eventID to the subwidget
								if (row.getSubwidgets() != null) {
									for (Subwidget s : row.getSubwidgets()) {
										s.setAppClientID(clientID);
										s.setAppEventID(eventID);
										s.setTileRow(row);
										ss.save(s);
									}
								}
							}
						}
					}
				
					//Close stores
					is.close();
					gs.close();
					ws.close();
					rs.close();
					ss.close();
		            // Listeners are notified only after every row has been saved and every store
		            // closed.
		            EventBus.getDefault().post(new GridUpdateEvent());
	            }
				didSucceed = true;
            } catch (RetrofitError re) { 
                didSucceed = false;
            } catch (Exception e) {
            	didSucceed = false;
            	e.printStackTrace();
            }
        }
        
        return didSucceed;
	}

}
