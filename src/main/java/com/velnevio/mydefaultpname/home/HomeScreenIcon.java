package com.velnevio.mydefaultpname.home;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * An icon of a home screen widget (message tiles: iconType 0 = notification, else ticker). An icon
 * with a region (x, y, width, height in home image pixels) is also a tap target of the classic
 * home image, leading to HomeMenuNavigator location action.
 */
@DatabaseTable(tableName = "HomeScreenIcon")
public class HomeScreenIcon {

	@DatabaseField(generatedId = true, columnName = "id")
	private int id;
	@DatabaseField(columnName = "appClientID")
	private String appClientID;
	@DatabaseField(columnName = "appEventID")
	private String appEventID;
	@DatabaseField(foreign = true, columnName = "homeScreenWidget_id")
	private HomeScreenWidget homeScreenWidget;
	@DatabaseField
	private String iconName;
	@DatabaseField
	private int iconType;
	@DatabaseField
	private int x;
	@DatabaseField
	private int y;
	@DatabaseField
	private int width;
	@DatabaseField
	private int height;
	@DatabaseField
	private int action;

	public String getIconName() {
		return iconName;
	}

	public int getIconType() {
		return iconType;
	}

	/** True when the point (in home image pixels) lies in this icon's region. */
	public boolean contains(float px, float py) {
		return width > 0 && height > 0 && px >= x && px < x + width && py >= y && py < y + height;
	}

	public int getAction() {
		return action;
	}

	public void setAppEventID(String appEventID) {
		this.appEventID = appEventID;
	}

	public void setAppClientID(String appClientID) {
		this.appClientID = appClientID;
	}

	public void setHomeScreenWidget(HomeScreenWidget homeScreenWidget) {
		this.homeScreenWidget = homeScreenWidget;
	}
}
