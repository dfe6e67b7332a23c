/*
 * DaoBackedCache over the SponsorData table; helper and conference come from the base class, and
 * lookups are built with QueryParams.
 */
package com.velnevio.mydefaultpname.sponsors;

import android.content.Context;
import com.j256.ormlite.dao.Dao;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.db.QueryParams;
import com.velnevio.mydefaultpname.db.dao.base.DaoBackedCache;
import java.util.List;

/**
 * Sponsors of the conference's event.
 */
public class SponsorDao extends DaoBackedCache<SponsorData, String> {

	public SponsorDao(Context context, Conference conference) {
		super(context, conference);
	}

	@Override
	protected Dao<SponsorData, String> getDao() {
		return helper.dao(SponsorData.class);
	}

	/** The sponsors shown with presentations of this harvester id. */
	public List<SponsorData> findByHarvesterId(String harvesterId) {
		// Filters on the conference's event id as well as the harvester id, so sponsors of other
		// events with the same harvester id are left out.
		QueryParams qp = new QueryParams();
		qp.equalTo("appEventID", conference.getEventId());
		qp.equalTo("harvesterID", harvesterId);
		return query(qp);
	}
}
