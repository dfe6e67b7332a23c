/*
 * Collects query conditions as column and value pairs and writes them onto an ORMLite where-clause
 * when applyWhere or applyTo is called. Equality, inequality and contains conditions each add one
 * ANDed clause, and all likeAny terms together add one OR-group as a single clause. Many
 * differently named methods are aliases that feed the same lists. The object can be reused after
 * clear, and applying it does not empty it.
 */
package com.velnevio.mydefaultpname.db;

import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.StatementBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Query conditions for the DAOs: equality, inequality and "contains" conditions are ANDed, the
 * likeAny terms form one OR-group. Values always go in as query arguments.
 */
public class QueryParams {

	private final List<String[]> equals = new ArrayList<String[]>();
	private final List<String[]> notEquals = new ArrayList<String[]>();
	private final List<String[]> contains = new ArrayList<String[]>();
	private final List<String[]> anyLike = new ArrayList<String[]>();
	/**
	 * Raw SQL text for ORDER BY. Unlike the condition values, it is not passed as a query
	 * argument.
	 */
	private String order = null;

	public QueryParams equalTo(String column, String value) {
		equals.add(new String[] { column, value });
		return this;
	}

	public QueryParams eq(String column, String value) { return equalTo(column, value); }
	public QueryParams addEquals(String column, String value) { return equalTo(column, value); }
	public QueryParams add(String column, String value) { return equalTo(column, value); }
	public QueryParams put(String column, String value) { return equalTo(column, value); }
	public QueryParams where(String column, String value) { return equalTo(column, value); }

	public QueryParams notEqualTo(String column, String value) {
		notEquals.add(new String[] { column, value });
		return this;
	}

	/** ANDed column LIKE %value%. */
	public QueryParams contains(String column, String value) {
		contains.add(new String[] { column, value });
		return this;
	}

	public QueryParams whereContains(String column, String value) { return contains(column, value); }

	/** Adds column LIKE %value% to the OR-group. */
	public QueryParams likeAny(String column, String value) {
		anyLike.add(new String[] { column, value });
		return this;
	}

	public QueryParams like(String column, String value) { return likeAny(column, value); }
	public QueryParams orContains(String column, String value) { return likeAny(column, value); }

	public QueryParams orderBy(String order) {
		this.order = order;
		return this;
	}

	public void clear() {
		equals.clear();
		notEquals.clear();
		contains.clear();
		anyLike.clear();
		order = null;
	}

	/** Puts the conditions on a query or delete builder. */
	public <T, ID> void applyWhere(StatementBuilder<T, ID> sb) throws SQLException {
		// With no conditions the builder gets no WHERE at all. A query then returns every row, and
		// a delete removes every row of the table.
		if (equals.isEmpty() && notEquals.isEmpty() && contains.isEmpty() && anyLike.isEmpty()) {
			return;
		}
		Where<T, ID> w = sb.where();
		// Counts the top-level clauses, with the whole OR-group counting as one, so the final
		// and() joins the right number of them.
		int n = 0;
		for (String[] c : equals) {
			w.eq(c[0], new SelectArg(c[1]));
			n++;
		}
		for (String[] c : notEquals) {
			w.ne(c[0], new SelectArg(c[1]));
			n++;
		}
		for (String[] c : contains) {
			w.like(c[0], new SelectArg("%" + c[1] + "%"));
			n++;
		}
		if (!anyLike.isEmpty()) {
			for (String[] c : anyLike) {
				w.like(c[0], new SelectArg("%" + c[1] + "%"));
			}
			if (anyLike.size() > 1) {
				// or(k) joins the last k clauses on the where stack. This is why the OR-group is
				// built after all the ANDed clauses. Example: eq(a) plus likeAny(b) and likeAny(c)
				// gives a, (b OR c), then and(2) gives a AND (b OR c).
				w.or(anyLike.size());
			}
			n++;
		}
		// One clause needs no and(). With n of 3, the three clauses are joined into one.
		if (n > 1) {
			w.and(n);
		}
	}

	public <T, ID> void applyTo(QueryBuilder<T, ID> qb) throws SQLException {
		applyWhere(qb);
		if (order != null) {
			// Applied after the conditions, and only to queries, because a delete builder has no
			// ordering.
			qb.orderByRaw(order);
		}
	}
}
