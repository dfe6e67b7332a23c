/*
 * Counts NotesData rows by equality conditions without loading the notes themselves. It borrows a
 * DAO from the caller's helper and does not take or give back a helper use.
 */
package com.velnevio.mydefaultpname.db.notes;

import com.j256.ormlite.stmt.QueryBuilder;
import com.velnevio.mydefaultpname.dataset.NotesData;
import com.velnevio.mydefaultpname.db.DatabaseHelper;
import com.velnevio.mydefaultpname.db.QueryParams;

import java.sql.SQLException;
import java.util.Map;

/**
 * Counts the stored notes whose columns equal every value of the where-map.
 */
public final class NotesCounter {

	private NotesCounter() {
	}

	public static int count(DatabaseHelper helper, Map<String, String> where) throws SQLException {
		QueryParams qp = new QueryParams();
		for (Map.Entry<String, String> e : where.entrySet()) {
			// Each entry becomes one ANDed equality condition, so an empty map counts every stored
			// note.
			qp.equalTo(e.getKey(), e.getValue());
		}
		QueryBuilder<NotesData, String> qb = helper.<NotesData, String>dao(NotesData.class).queryBuilder();
		qp.applyWhere(qb);
		// countOf returns a long, which is narrowed to an int here.
		return (int) qb.countOf();
	}
}
