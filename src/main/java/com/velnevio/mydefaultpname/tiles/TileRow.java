/*
 * ORMLite row of the TileRow table, child of a HomeScreenWidget through widget_id and parent of
 * Subwidgets. It holds cells in two ways: subwidgets, which has no DatabaseField and so is never
 * filled by ORMLite, and subwidgetCollection, which ORMLite fills when the row is read.
 */
package com.velnevio.mydefaultpname.tiles;

import java.util.Collection;
import java.util.List;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;

/**
 * A row of subwidgets inside a customView tile; scaleHeight is its share of the tile height.
 */
@DatabaseTable(tableName = "TileRow")
public class TileRow {

	@DatabaseField(generatedId = true, columnName = "id")
	private Integer id;
	@DatabaseField(columnName = "appClientID")
	private String appClientID;
	@DatabaseField(columnName = "appEventID")
	private String appEventID;
	@DatabaseField(foreign = true, columnName = "widget_id")
	private HomeScreenWidget widget;
	@DatabaseField
	private float scaleHeight;

	/** The subwidgets as the JSON lists them. */
	private List<Subwidget> subwidgets;

	/**
	 * Eager, so the cells load together with the row, ordered by their generated id; maxEagerLevel
	 * 4 lets nested eager fields load up to four levels deep.
	 */
	@ForeignCollectionField(eager = true, maxEagerLevel = 4, orderColumnName = "id")
	private ForeignCollection<Subwidget> subwidgetCollection;

	public float getScaleHeight() {
		return scaleHeight;
	}

	public List<Subwidget> getSubwidgets() {
		return subwidgets;
	}

	public Collection<Subwidget> getSubwidgetCollection() {
		return subwidgetCollection;
	}

	public void setAppClientID(String appClientID) {
		this.appClientID = appClientID;
	}

	public void setAppEventID(String appEventID) {
		this.appEventID = appEventID;
	}

	public void setWidget(HomeScreenWidget widget) {
		this.widget = widget;
	}
}
