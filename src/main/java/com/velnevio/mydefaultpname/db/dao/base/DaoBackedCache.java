/*
 * Generic store for one entity. A subclass supplies the DAO, and this class runs the queries,
 * writes and deletes on it, turning every SQLException into IllegalStateException. Building a
 * store takes one use of the shared DatabaseHelper, and close or finish gives that use back, so
 * every store must be closed once. saveAll writes feed data in one batch while keeping the
 * device-only state of rows already stored. deleteStale removes rows of the conference's event
 * that a fresh download no longer contains.
 */
package com.velnevio.mydefaultpname.db.dao.base;

import android.content.Context;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.db.DatabaseHelper;
import com.velnevio.mydefaultpname.db.QueryParams;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.lang.reflect.Field;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Base of the stores: queries, saves and deletes rows of one entity through its DAO. Database
 * failures come out as IllegalStateException.
 */
public abstract class DaoBackedCache<T, ID> {

	protected final DatabaseHelper helper;
	protected final Conference conference;

	protected DaoBackedCache(Context context, Conference conference) {
		this.helper = DatabaseHelper.getInstance(context);
		this.conference = conference;
	}

	protected abstract Dao<T, ID> getDao();

	protected String getIdColumn() {
		// The cast assumes the DAO is a BaseDaoImpl; any other Dao implementation throws
		// ClassCastException here.
		return ((BaseDaoImpl<T, ID>) getDao()).getTableInfo().getIdField().getColumnName();
	}

	public List<T> query(QueryParams qp) {
		try {
			QueryBuilder<T, ID> qb = getDao().queryBuilder();
			qp.applyTo(qb);
			return qb.query();
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	public T queryForFirst(QueryParams qp) {
		try {
			QueryBuilder<T, ID> qb = getDao().queryBuilder();
			qp.applyTo(qb);
			return qb.queryForFirst();
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	public T findFirst(QueryParams qp) {
		return queryForFirst(qp);
	}

	public List<T> search(QueryParams qp) {
		return query(qp);
	}

	/**
	 * Empty QueryParams add no WHERE, so this deletes every row of the table.
	 */
	public int delete(QueryParams qp) {
		try {
			DeleteBuilder<T, ID> db = getDao().deleteBuilder();
			qp.applyWhere(db);
			return db.delete();
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	public void save(T item) {
		try {
			getDao().createOrUpdate(item);
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	public void insert(T item) {
		try {
			getDao().create(item);
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	public void update(T item) {
		try {
			getDao().update(item);
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Deletes the rows of the conference's event whose id is not among the fresh items. */
	public void deleteStale(List<T> fresh) {
		try {
			// Works on the rows of this event only. When fresh is empty, every row of the event is
			// deleted. All of the event's rows are loaded into memory to compare their ids.
			Dao<T, ID> dao = getDao();
			Set<Object> keep = new HashSet<Object>();
			for (T item : fresh) {
				keep.add(dao.extractId(item));
			}
			for (T old : query(new QueryParams().equalTo("appEventID", conference.getEventId()))) {
				if (!keep.contains(dao.extractId(old))) {
					dao.delete(old);
				}
			}
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	/** What the user sets on the device, which the feeds leave out. */
	private static final List<String> DEVICE_STATE = Arrays.asList("bookmarked", "visited", "scanned", "addedToContacts");

	/**
	 * Creates or updates every item with the new item's fields; only the device's own state
	 * (bookmarks, visits, scans, contacts), which the feeds leave empty, keeps the stored value.
	 */
	public void saveAll(final List<T> items) {
		try {
			final Dao<T, ID> dao = getDao();
			// callBatchTasks groups all the reads and writes of the loop into one batch instead of
			// committing each row separately.
			dao.callBatchTasks(new java.util.concurrent.Callable<Void>() {
				@Override
				public Void call() throws Exception {
					for (T item : items) {
						// Looks up the stored row with the same id. A new item has none and is
						// stored exactly as given.
						T old = dao.queryForSameId(item);
						if (old != null) {
							keepDeviceState(old, item);
						}
						dao.createOrUpdate(item);
					}
					return null;
				}
			});
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static void keepDeviceState(Object old, Object item) throws IllegalAccessException {
		// Walks up the superclass chain, so device-state fields declared in a parent entity class
		// are found as well.
		for (Class<?> c = item.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				if (!DEVICE_STATE.contains(f.getName())) {
					continue;
				}
				f.setAccessible(true);
				// Only an empty fresh value is replaced. Example: stored bookmarked "1" with fresh
				// null gives "1", while fresh "0" keeps "0". A non-String field with one of these
				// names throws ClassCastException, which saveAll rethrows as
				// IllegalStateException.
				if (StringUtils.isEmpty((String) f.get(item))) {
					f.set(item, f.get(old));
				}
			}
		}
	}

	/**
	 * Gives back the helper use taken in the constructor. Calling this twice gives back two uses.
	 */
	public void close() {
		helper.close();
	}

	public void finish() {
		close();
	}
}
