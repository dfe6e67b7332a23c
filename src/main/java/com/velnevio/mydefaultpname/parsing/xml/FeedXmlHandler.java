/*
 * Turns one feed into stored entities: each record element starts a new instance, its child
 * elements' text is copied on through setProperty, and the closing root element writes all
 * collected records to the store. startDocument resets the per-parse state, and current is
 * non-null only inside a record.
 */
package com.velnevio.mydefaultpname.parsing.xml;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.db.dao.base.DaoBackedCache;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Handler of one event data feed: each record element becomes an entity, each of its child
 * elements a property. When the root element closes, the records replace the event's stored
 * rows.
 */
public class FeedXmlHandler<T> extends BaseXmlHandler {

	private final String rootElement;
	private final String recordElement;
	private final Class<T> type;
	private List<T> records = null;
	private T current = null;

	public FeedXmlHandler(Context context, Conference c, String rootElement, String recordElement, Class<T> type) {
		super(context, c);
		this.rootElement = rootElement;
		this.recordElement = recordElement;
		this.type = type;
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		buffer = new StringBuffer();
		records = new ArrayList<T>();
	}

	@Override
	public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {
		if (recordElement.equals(localName)) {
			try {
				// Needs a public no-arg constructor; any failure is wrapped so the parser stops
				// with a SAXException.
				current = type.newInstance();
			} catch (Exception e) {
				throw new SAXException(e);
			}
		}
		// Cleared at every start, so text before a child element, such as indentation, is not read
		// as the child's value.
		buffer.setLength(0);
	}

	@Override
	public void endElement(String uri, String localName, String name) throws SAXException {
		// Taken and cleared before any branch, so the next element starts empty even when this one
		// is ignored.
		String value = buffer.toString();
		buffer.setLength(0);
		try {
			// inside a record every element is the record's end or a field, even one named like the root
			if (recordElement.equals(localName) && current != null) {
				// Set after the record's children, so the conference's ids replace any ids the
				// feed gave.
				setProperty(current, "appClientID", conference.getClientId());
				setProperty(current, "appEventID", conference.getEventId());
				// a text field whose element the record leaves out reads as that element's empty text
				for (Field f : type.getDeclaredFields()) {
					f.setAccessible(true);
					// Only fields declared by type itself are filled, not inherited ones, and
					// static fields are skipped.
					if (f.getType() == String.class && !Modifier.isStatic(f.getModifiers()) && f.get(current) == null) {
						f.set(current, "");
					}
				}
				records.add(current);
				current = null;
			} else if (current != null) {
				setProperty(current, localName, value);
			} else if (rootElement.equals(localName)) {
				// Reached only outside a record, once every record is collected; other elements
				// outside records are ignored.
				Store<T> store = new Store<T>(context, conference, type);
				try {
					store.deleteStale(records);
					store.saveAll(records);
				} finally {
					// Closed even when deleting or saving fails, and in that case done stays
					// false.
					store.close();
				}
				done = true;
			}
		} catch (SAXException e) {
			// Already a SAXException, so it is not wrapped a second time.
			throw e;
		} catch (Exception e) {
			throw new SAXException(e);
		}
	}

	/** The store of any entity class. */
	static final class Store<T> extends DaoBackedCache<T, Object> {
		/**
		 * Looked up once per store; the id type is Object so that any entity class fits.
		 */
		private final Dao<T, Object> dao;

		Store(Context context, Conference conference, Class<T> type) {
			super(context, conference);
			dao = helper.dao(type);
		}

		@Override
		protected Dao<T, Object> getDao() {
			return dao;
		}
	}
}
