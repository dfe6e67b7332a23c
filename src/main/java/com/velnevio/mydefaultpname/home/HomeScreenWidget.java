/*
 * Describes one home-screen tile as an ORMLite row of the HomeScreenWidget table, with its size,
 * colours, images, texts, links and action held as plain columns read through getters. Its child
 * icons and rows exist twice: icons and rows are plain lists with no column, while iconCollection
 * and tileRowCollection are ORMLite foreign collections filled from the child tables when the
 * widget is read. Only the event id, the client id and the owning grid can be set here; every
 * other field has only a getter.
 */
package com.velnevio.mydefaultpname.home;

import java.util.Collection;
import java.util.List;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.velnevio.mydefaultpname.tiles.TileRow;

/**
 * One tile of the home screen grid (its type decides the tile class, see HomeScreenGridLayout).
 * The JSON lists icons and rows; the stored widget has them as eager collections.
 */
@DatabaseTable(tableName = "HomeScreenWidget")
public class HomeScreenWidget {

	@DatabaseField(generatedId = true, columnName = "id")
	private int id;
	@DatabaseField(columnName = "appClientID")
	private String appClientID;
	@DatabaseField(columnName = "appEventID")
	private String appEventID;
	/**
	 * Holds the owning grid's id in homeScreenGrid_id, so a grid's widgets can be found by that
	 * column.
	 */
	@DatabaseField(foreign = true, columnName = "homeScreenGrid_id")
	private HomeScreenGrid homeScreenGrid;
	@DatabaseField
	private String type;
	@DatabaseField
	private int width;
	@DatabaseField
	private int height;
	@DatabaseField
	private String accessibilityLabel;
	@DatabaseField
	private String bgRGBA;
	@DatabaseField
	private String bgImage;
	@DatabaseField
	private boolean bgImageGradOn;
	@DatabaseField
	private String iconName;
	@DatabaseField
	private String iconJustification;
	@DatabaseField
	private String imageName;
	/**
	 * Fit mode code that ScaleTypeMapper turns into an ImageView scale type: 1 gives fit-centre, 4
	 * gives fit-xy, and any other value gives centre-crop.
	 */
	@DatabaseField
	private int fitMode;
	@DatabaseField
	private String borderColor;
	@DatabaseField
	private float borderWidth;
	@DatabaseField
	private float borderRadius;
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
	private boolean headingIsBold;
	@DatabaseField
	private String headingFontSize;
	@DatabaseField
	private String footer;
	@DatabaseField
	private String footerColor;
	@DatabaseField
	private boolean footerIsBold;
	@DatabaseField
	private String footerBgColor;
	@DatabaseField
	private String heroImage1;
	@DatabaseField
	private String heroImage2;
	@DatabaseField
	private String heroImage3;
	@DatabaseField
	private String webLink;
	@DatabaseField
	private int externalLink;
	@DatabaseField
	private int action;

	/** The icons and rows as the JSON lists them. */
	private List<HomeScreenIcon> icons;
	private List<TileRow> rows;

	/**
	 * Because eager is set, this collection loads together with the widget. ORMLite gathers the
	 * icons whose homeScreenWidget_id equals this widget's id and orders them by their generated
	 * id column. maxEagerLevel 4 lets nested eager collections load up to four levels deep.
	 */
	@ForeignCollectionField(eager = true, maxEagerLevel = 4, orderColumnName = "id")
	private ForeignCollection<HomeScreenIcon> iconCollection;
	/**
	 * Follows the same loading rule for the tile rows, which are likewise ordered by their id
	 * column.
	 */
	@ForeignCollectionField(eager = true, maxEagerLevel = 4, orderColumnName = "id")
	private ForeignCollection<TileRow> tileRowCollection;

	public int getId() {
		return id;
	}

	public String getType() {
		return type;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public String getAccessibilityLabel() {
		return accessibilityLabel;
	}

	public String getBgRGBA() {
		return bgRGBA;
	}

	public String getBgImage() {
		return bgImage;
	}

	public boolean isBgImageGradOn() {
		return bgImageGradOn;
	}

	public String getIconName() {
		return iconName;
	}

	public String getIconJustification() {
		return iconJustification;
	}

	public String getImageName() {
		return imageName;
	}

	public int getFitMode() {
		return fitMode;
	}

	public String getBorderColor() {
		return borderColor;
	}

	public float getBorderWidth() {
		return borderWidth;
	}

	public float getBorderRadius() {
		return borderRadius;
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

	public boolean isHeadingIsBold() {
		return headingIsBold;
	}

	public String getHeadingFontSize() {
		return headingFontSize;
	}

	public String getFooter() {
		return footer;
	}

	public String getFooterColor() {
		return footerColor;
	}

	public boolean isFooterIsBold() {
		return footerIsBold;
	}

	public String getFooterBgColor() {
		return footerBgColor;
	}

	public String getHeroImage1() {
		return heroImage1;
	}

	public String getHeroImage2() {
		return heroImage2;
	}

	public String getHeroImage3() {
		return heroImage3;
	}

	public String getWebLink() {
		return webLink;
	}

	public int getExternalLink() {
		return externalLink;
	}

	public int getAction() {
		return action;
	}

	/**
	 * Returns the JSON-side list. For a widget read from the database this list is not filled; its
	 * icons are in getIconCollection.
	 */
	public List<HomeScreenIcon> getIcons() {
		return icons;
	}

	public List<TileRow> getRows() {
		return rows;
	}

	/**
	 * Returns the foreign collection typed as a plain Collection. Nothing in this class assigns
	 * it, so it is set only when ORMLite loads the widget.
	 */
	public Collection<HomeScreenIcon> getIconCollection() {
		return iconCollection;
	}

	public Collection<TileRow> getTileRowCollection() {
		return tileRowCollection;
	}

	/**
	 * These three are the only setters. They fill the event id, the client id and the foreign grid
	 * link that ORMLite writes with the row.
	 */
	public void setAppEventID(String appEventID) {
		this.appEventID = appEventID;
	}

	public void setAppClientID(String appClientID) {
		this.appClientID = appClientID;
	}

	public void setHomeScreenGrid(HomeScreenGrid homeScreenGrid) {
		this.homeScreenGrid = homeScreenGrid;
	}
}
