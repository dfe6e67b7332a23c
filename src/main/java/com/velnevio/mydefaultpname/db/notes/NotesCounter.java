package com.velnevio.mydefaultpname.db.notes;

import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;
import com.velnevio.mydefaultpname.dataset.NotesData;
import com.velnevio.mydefaultpname.db.DatabaseHelper;

import java.sql.SQLException;
import java.util.Map;

/**
 * Counts the stored notes whose columns equal every value of the where-map.
 */
public final class NotesCounter {

	private NotesCounter() {
	}

	public static int count(DatabaseHelper helper, Map<String, String> where) throws SQLException {
		QueryBuilder<NotesData, String> qb = helper.<NotesData, String>dao(NotesData.class).queryBuilder();
		if (!where.isEmpty()) {
			Where<NotesData, String> w = qb.where();
			for (Map.Entry<String, String> e : where.entrySet()) {
				w.eq(e.getKey(), new SelectArg(e.getValue()));
			}
			if (where.size() > 1) {
				w.and(where.size());
			}
		}
		return (int) qb.countOf();
	}
}
