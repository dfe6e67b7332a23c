/*
 * ORMLite row of the Subwidget table, one cell within a TileRow. The database generates id, and
 * the parent row is stored as its id in tileRow_id. Display fields are read-only; the event id,
 * client id and parent row have setters so a cell can be linked before it is stored.
 */
package com.velnevio.mydefaultpname.tiles;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One cell of a TileRow in a customView tile: type 0/2 text, 1 image; scaleWidth is its share of
 * the row width.
 */
@DatabaseTable(tableName = "Subwidget")
public class Subwidget {

	@DatabaseField(generatedId = true, columnName = "id")
	private int id;
	@DatabaseField(columnName = "appClientID")
	private String appClientID;
	@DatabaseField(columnName = "appEventID")
	private String appEventID;
	/**
	 * TileRow's foreign collection finds its cells through this column, so a cell saved without
	 * setTileRow is not loaded with any row.
	 */
	@DatabaseField(foreign = true, columnName = "tileRow_id")
	private TileRow tileRow;
	@DatabaseField
	private int type;
	@DatabaseField
	private String bgRGBA;
	@DatabaseField
	private String heading;
	@DatabaseField
	private String headingColor;
	@DatabaseField
	private String headingJustification;
	@DatabaseField
	private String headingLocation;
	@DatabaseField
	private boolean bold;
	@DatabaseField
	private String fontSize;
	@DatabaseField
	private float scaleWidth;
	@DatabaseField
	private String imageName;

	public int getType() {
		return type;
	}

	public String getBgRGBA() {
		return bgRGBA;
	}

	public String getHeading() {
		return heading;
	}

	public String getHeadingColor() {
		return headingColor;
	}

	public String getHeadingJustification() {
		return headingJustification;
	}

	public String getHeadingLocation() {
		return headingLocation;
	}

	public boolean isBold() {
		return bold;
	}

	public String getFontSize() {
		return fontSize;
	}

	public float getScaleWidth() {
		return scaleWidth;
	}

	public String getImageName() {
		return imageName;
	}

	public void setAppClientID(String appClientID) {
		this.appClientID = appClientID;
	}

	public void setAppEventID(String appEventID) {
		this.appEventID = appEventID;
	}

	public void setTileRow(TileRow tileRow) {
		this.tileRow = tileRow;
	}
}
