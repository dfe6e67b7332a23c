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
		ops.add(ContentProviderOperation.newInsert(RawContacts.CONTENT_URI)
				.withValue(RawContacts.ACCOUNT_TYPE, null)
				.withValue(RawContacts.ACCOUNT_NAME, null)
				.build());
		ops.add(ContentProviderOperation.newInsert(Data.CONTENT_URI)
				.withValueBackReference(Data.RAW_CONTACT_ID, 0)
				.withValue(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE)
				.withValue(StructuredName.DISPLAY_NAME, displayName)
				.build());
		if (StringUtils.isNotEmpty(cellPhone)) {
			ops.add(ContentProviderOperation.newInsert(Data.CONTENT_URI)
					.withValueBackReference(Data.RAW_CONTACT_ID, 0)
					.withValue(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE)
					.withValue(Phone.NUMBER, cellPhone)
					.withValue(Phone.TYPE, Phone.TYPE_MOBILE)
					.build());
		}
		if (StringUtils.isNotEmpty(officePhone)) {
			ops.add(ContentProviderOperation.newInsert(Data.CONTENT_URI)
					.withValueBackReference(Data.RAW_CONTACT_ID, 0)
					.withValue(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE)
					.withValue(Phone.NUMBER, officePhone)
					.withValue(Phone.TYPE, Phone.TYPE_WORK)
					.build());
		}
		if (StringUtils.isNotEmpty(email)) {
			ops.add(ContentProviderOperation.newInsert(Data.CONTENT_URI)
					.withValueBackReference(Data.RAW_CONTACT_ID, 0)
					.withValue(Data.MIMETYPE, Email.CONTENT_ITEM_TYPE)
					.withValue(Email.DATA, email)
					.withValue(Email.TYPE, Email.TYPE_WORK)
					.build());
		}
		try {
			context.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}
