/*
 * Looks up presentations by id and runs the search screens' queries. getById adds the event
 * condition itself, so it needs a non-null conference.
 */
package com.velnevio.mydefaultpname.presentations;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.db.QueryParams;
import com.velnevio.mydefaultpname.db.dao.base.DaoBackedCache;

import java.sql.SQLException;
import java.util.List;

/**
 * Presentations of the conference's event.
 */
public class PresentationDao extends DaoBackedCache<Presentation, String> {

	public PresentationDao(Context context, Conference conference) {
		super(context, conference);
	}

	@Override
	protected Dao<Presentation, String> getDao() {
		return helper.dao(Presentation.class);
	}

	public Presentation getById(String id) {
		QueryParams qp = new QueryParams();
		qp.equalTo("appEventID", conference.getEventId());
		qp.equalTo(getIdColumn(), id);
		return queryForFirst(qp);
	}

	public Presentation findPresentation(String id) {
		return getById(id);
	}

	/** The same rows as PresentationData, for the search screens. */
	@Override
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public List search(QueryParams qp) {
		try {
			// Queries through the PresentationData mapping of the same table and adds no event
			// condition: the caller's QueryParams decide which rows match.
			QueryBuilder<PresentationData, String> qb = helper.<PresentationData, String>dao(PresentationData.class).queryBuilder();
			qp.applyTo(qb);
			return qb.query();
		} catch (SQLException e) {
			// The checked SQLException is rethrown unchecked, so callers handle no checked
			// exception.
			throw new IllegalStateException(e);
		}
	}
}
