/*
 * Adds one address-book entry through a single ContentResolver.applyBatch call: a raw-contact
 * insert comes first and each data row refers back to it, so the provider applies the whole list
 * as one batch.
 */
package com.velnevio.mydefaultpname.utils;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;

import com.velnevio.mydefaultpname.EventScribeApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes people into the device's address book.
 */
public final class ContactUtils {

	private ContactUtils() {
	}

	/**
	 * Inserts one contact (name, cell and office phone, e-mail; empty values are left out) as a
	 * new raw contact. Returns false if the contacts provider refuses it.
	 */
	public static boolean addContact(String displayName, String cellPhone, String officePhone, String email) {
		Context context = EventScribeApplication.getAppContext();
		ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
		// A null account type and name make this a contact that belongs to no sync account.
		ops.add(ContentProviderOperation.newInsert(RawContacts.CONTENT_URI)
				.withValue(RawContacts.ACCOUNT_TYPE, null)
				.withValue(RawContacts.ACCOUNT_NAME, null)
				.build());
		// The name row is always added, even for an empty display name; only the phone and e-mail
		// rows are optional.
		ops.add(dataRow(StructuredName.CONTENT_ITEM_TYPE).withValue(StructuredName.DISPLAY_NAME, displayName).build());
		addTyped(ops, Phone.CONTENT_ITEM_TYPE, Phone.NUMBER, cellPhone, Phone.TYPE, Phone.TYPE_MOBILE);
		addTyped(ops, Phone.CONTENT_ITEM_TYPE, Phone.NUMBER, officePhone, Phone.TYPE, Phone.TYPE_WORK);
		addTyped(ops, Email.CONTENT_ITEM_TYPE, Email.DATA, email, Email.TYPE, Email.TYPE_WORK);
		// Any failure of the batch, checked or unchecked, is printed and reported as false instead
		// of being thrown to the caller.
		try {
			context.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/** A data row of the given kind for the raw contact inserted first. */
	private static ContentProviderOperation.Builder dataRow(String mimeType) {
		// Back-reference 0 fills RAW_CONTACT_ID with the id produced by ops[0], so the raw-contact
		// insert must stay the first operation in the list.
		return ContentProviderOperation.newInsert(Data.CONTENT_URI)
				.withValueBackReference(Data.RAW_CONTACT_ID, 0)
				.withValue(Data.MIMETYPE, mimeType);
	}

	/** Adds a row holding value with its type; an empty value adds none. */
	private static void addTyped(List<ContentProviderOperation> ops, String mimeType, String column, String value,
			String typeColumn, int type) {
		// Only null or "" is skipped; a value of spaces is still stored as a row.
		if (StringUtils.isNotEmpty(value)) {
			ops.add(dataRow(mimeType).withValue(column, value).withValue(typeColumn, type).build());
		}
	}
}
