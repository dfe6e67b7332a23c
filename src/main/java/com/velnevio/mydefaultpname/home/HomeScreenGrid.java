/*
 * Stands for an event's home screen grid in two forms. Gson fills the plain fields and the widgets
 * list from the grid JSON, and ORMLite stores the annotated fields and reads widgets back through
 * widgetsCollection. The two widget views are separate: widgets is never stored, and
 * widgetsCollection is filled only when a grid is read from the database. Code that needs widgets
 * must therefore call the getter that matches where the grid came from.
 */
package com.velnevio.mydefaultpname.home;

import java.util.Collection;
import java.util.List;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The home screen grid of an event: read from the grid JSON (Gson fills the fields by name) and
 * stored with its widgets. The widgets are loaded eagerly, so a grid stays usable after its store
 * is closed.
 */
@DatabaseTable(tableName = "HomeScreenGrid")
public class HomeScreenGrid {

	/**
	 * Assigned by the database on insert, so a grid freshly parsed from JSON has no stored row id
	 * until it is created.
	 */
	@DatabaseField(generatedId = true, columnName = "id")
	private int id;
	@DatabaseField(columnName = "appClientID")
	private String appClientID;
	@DatabaseField(columnName = "appEventID")
	private String appEventID;
	@DatabaseField(columnName = "gridType")
	private String gridType;
	@DatabaseField
	private String bgRGBA;
	@DatabaseField
	private boolean canvasBackground;
	@DatabaseField
	private boolean phonePortModeOn;
	@DatabaseField
	private int cellSpacing;
	@DatabaseField
	private String imageBaseUrl;

	/** The widgets as the JSON lists them. */
	private List<HomeScreenWidget> widgets;

	/**
	 * With eager loading the widgets are read with the grid, down to nested foreign levels up to
	 * 4, ordered by widget id. This is why the grid still works after its store is closed.
	 */
	@ForeignCollectionField(eager = true, maxEagerLevel = 4, orderColumnName = "id")
	private ForeignCollection<HomeScreenWidget> widgetsCollection;

	public boolean hasCanvasBackground() {
		return canvasBackground;
	}

	public String getBgRGBA() {
		return bgRGBA;
	}

	public boolean isPhonePortModeOn() {
		return phonePortModeOn;
	}

	public int getCellSpacing() {
		return cellSpacing;
	}

	public String getImageBaseUrl() {
		return imageBaseUrl;
	}

	public List<HomeScreenWidget> getWidgets() {
		return widgets;
	}

	public Collection<HomeScreenWidget> getWidgetsCollection() {
		return widgetsCollection;
	}

	/**
	 * The grid's event and type columns are set through these setters. GrabBagActivity finds a
	 * grid by appEventID and gridType, so a stored grid without them cannot be found that way.
	 */
	public void setAppClientID(String appClientID) {
		this.appClientID = appClientID;
	}

	public void setAppEventID(String appEventID) {
		this.appEventID = appEventID;
	}

	public void setGridType(String gridType) {
		this.gridType = gridType;
	}
}
