/*
 * Maps one row of the HomeScreenIcon table through ORMLite annotations. Only the name and type can
 * be read here, while the setters tie an icon to its event, its client and its owning widget.
 */
package com.velnevio.mydefaultpname.home;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * An icon of a home screen widget (message tiles: iconType 0 = notification, else ticker).
 */
@DatabaseTable(tableName = "HomeScreenIcon")
public class HomeScreenIcon {

	@DatabaseField(generatedId = true, columnName = "id")
	private int id;
	@DatabaseField(columnName = "appClientID")
	private String appClientID;
	@DatabaseField(columnName = "appEventID")
	private String appEventID;
	/**
	 * Stores only the widget's id in homeScreenWidget_id, which is the link HomeScreenWidget's
	 * iconCollection follows. When the icon is read back, this object carries only that id,
	 * because no auto refresh is asked for.
	 */
	@DatabaseField(foreign = true, columnName = "homeScreenWidget_id")
	private HomeScreenWidget homeScreenWidget;
	@DatabaseField
	private String iconName;
	@DatabaseField
	private int iconType;

	public String getIconName() {
		return iconName;
	}

	public int getIconType() {
		return iconType;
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
