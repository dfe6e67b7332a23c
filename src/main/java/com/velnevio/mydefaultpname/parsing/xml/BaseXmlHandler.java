/*
 * Common SAX base for the feed handlers: characters collects element text into buffer, subclasses
 * read and clear it at element boundaries, and setProperty copies a child element's text onto a
 * record by reflection, through a String setter or else a field.
 */
package com.velnevio.mydefaultpname.parsing.xml;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.Conference;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Base of the feed handlers: element text gathers in buffer, and setProperty puts a child
 * element's text into the record's property of the same name.
 */
public abstract class BaseXmlHandler extends DefaultHandler {

	protected final Context context;
	protected final Conference conference;
	/**
	 * characters only appends, so subclasses must clear this at element boundaries or text from
	 * several elements runs together.
	 */
	protected StringBuffer buffer = new StringBuffer();
	/** Set once the feed's root element has closed and its records are stored. */
	protected boolean done = false;

	public BaseXmlHandler(Context context, Conference conference) {
		this.context = context;
		this.conference = conference;
	}

	@Override
	public void startDocument() throws SAXException {
		// Reset so a handler reused for a second parse does not report the earlier feed as
		// finished.
		done = false;
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		// SAX may deliver one element's text in several calls, so the pieces are appended.
		buffer.append(ch, start, length);
	}

	/**
	 * Calls set + Name(String) when the bean has it, else sets the field of that name (either
	 * ignoring case), converting the text for int, long, boolean and double fields. Names the bean
	 * does not have are skipped.
	 */
	protected void setProperty(Object bean, String name, String value) throws Exception {
		// Matched ignoring case, so "posterTitle" finds setPosterTitle. Only public methods taking
		// exactly one String qualify, so Presentation.setBookmarked(boolean) is passed over and
		// its field is set instead.
		String setter = "set" + name;
		for (Method m : bean.getClass().getMethods()) {
			if (m.getName().equalsIgnoreCase(setter) && m.getParameterTypes().length == 1
					&& m.getParameterTypes()[0] == String.class) {
				m.invoke(bean, value.trim());
				return;
			}
		}
		// Walks up from the bean's class, stopping before Object, so a subclass field wins over a
		// same-named one above it.
		for (Class<?> c = bean.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				if (f.getName().equalsIgnoreCase(name)) {
					f.setAccessible(true);
					f.set(bean, convert(f.getType(), value.trim()));
					return;
				}
			}
		}
	}

	/**
	 * Empty text becomes zero for the number types, and " 12 " arrives trimmed as 12. Text such as
	 * "12a" throws NumberFormatException out of setProperty.
	 */
	private static Object convert(Class<?> type, String value) {
		if (type == int.class || type == Integer.class) {
			return value.length() == 0 ? 0 : Integer.parseInt(value);
		} else if (type == long.class || type == Long.class) {
			return value.length() == 0 ? 0L : Long.parseLong(value);
		} else if (type == double.class || type == Double.class) {
			return value.length() == 0 ? 0d : Double.parseDouble(value);
		} else if (type == boolean.class || type == Boolean.class) {
			// Only "1", or "true" in any case, gives true: "yes" and "0" both give false.
			return "1".equals(value) || "true".equalsIgnoreCase(value);
		}
		return value;
	}
}
