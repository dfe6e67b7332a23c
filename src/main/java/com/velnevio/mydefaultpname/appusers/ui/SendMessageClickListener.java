/*
 * Handles the Send button of the message dialog. It packs the typed text with the sender's and
 * recipient's ids into one "MessageData" SyncData record, queues the record on a new SyncClient,
 * syncs, and reports the result through Navigator.
 */
package com.velnevio.mydefaultpname.appusers.ui;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.sync.SyncClient;
import com.velnevio.mydefaultpname.sync.SyncData;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

final class SendMessageClickListener implements
		DialogInterface.OnClickListener {

	final AppUserView appUserView;
	final EditText messageText;
	
	SendMessageClickListener(AppUserView view, EditText text) {
		appUserView = view;
		messageText = text;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int id) {
		String message = messageText.getText().toString();
		SyncClient client = new SyncClient(appUserView.getApplicationContext(),
				appUserView.getEvent());
		SyncData data = new SyncData();
		data.setDataId("No Message Created");
		data.setDataType("MessageData");

		List<String> fields = new ArrayList<String>();
		// The fields are added in a set order: the sender's account, event and client ids, the
		// recipient's account id, a "From First Last" line, the message, an empty field, then a
		// fresh random UUID.
		fields.add(appUserView.getAccount().getAccountID());
		fields.add(appUserView.getAccount().getAccountEventID());
		fields.add(appUserView.getAccount().getAccountClientID());

		fields.add(appUserView.appUser.getAccountID());

		fields.add("From " + appUserView.getAccount().getAccountShareFirstName() + " "
						+ appUserView.getAccount().getAccountShareLastName());
		fields.add(message);
		fields.add("");
		fields.add(UUID.randomUUID().toString());

		// Fields are joined into a single "@@@"-separated payload
		data.setPostData(TextUtils.join("@@@", fields));

		// The record is added before sync() so that this sync includes it; showSyncResult then
		// receives that same data object.
		client.add(data);
		Toast.makeText(appUserView
				.getApplicationContext(), "Sending...", Toast.LENGTH_SHORT)
				.show();
		client.sync();
		
		Navigator.showSyncResult(appUserView
				.getApplicationContext(), data,
				"Message Sent",
				"There was an issue contacting the server.  Message will be sent automatically later.");
	}

}
