/*
 * Finds presenters by running a poster query and keeping the first poster for each presenter name,
 * in query order.
 */
package com.velnevio.mydefaultpname.posters.speakers;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.db.QueryParams;
import com.velnevio.mydefaultpname.posters.PosterDao;
import com.velnevio.mydefaultpname.posters.PosterData;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Finds poster presenters: the matching posters, one per presenter name.
 */
public class SpeakerSearcher {

	private final PosterDao posters;

	public SpeakerSearcher(Context context, Conference conference) {
		posters = new PosterDao(context);
	}

	public List<PosterData> findSpeakers(QueryParams qp) {
		List<PosterData> speakers = new ArrayList<PosterData>();
		Set<String> seen = new HashSet<String>();
		for (PosterData p : posters.query(qp)) {
			// "Ann Lee" and "ann LEE" both key as "ann lee" below, so the second is dropped; a
			// null name part is written as "null".
			String name = p.getPosterPresenterFirstName() + " " + p.getPosterPresenterLastname();
			if (seen.add(name.toLowerCase())) {
				speakers.add(p);
			}
		}
		return speakers;
	}

	/**
	 * Releases the poster store; call it once the searcher is no longer used.
	 */
	public void close() {
		posters.close();
	}
}
