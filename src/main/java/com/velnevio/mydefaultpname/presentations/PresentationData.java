/*
 * Second mapping of the PresentationData table, used by PresentationDao.search; it adds no
 * columns.
 */
package com.velnevio.mydefaultpname.presentations;

import com.j256.ormlite.table.DatabaseTable;

/**
 * A presentation row as the searches return it: the same table as Presentation.
 */
@DatabaseTable(tableName = "PresentationData")
public class PresentationData extends Presentation {

	private static final long serialVersionUID = 1L;

	public PresentationData() {
	}
}
