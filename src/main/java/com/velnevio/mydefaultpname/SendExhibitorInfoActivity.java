/*
 * Screen with a note box whose send button queues an exhibitor-information request. sendInfo packs
 * the account id, the company id and the note into one SyncData and asks SyncClient to send it. It
 * then reports whether the request went out now or waits for a connection, and closes the screen.
 */
package com.velnevio.mydefaultpname;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.sync.SyncClient;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.radiology2014.R;

/**
 * Asks an exhibitor (extra "companyID") to send the user its information: the request, with an
 * optional note, goes to the server through the sync queue.
 */
public class SendExhibitorInfoActivity extends BaseActivity {

	private String companyID = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.send_exhibitor_info);
		companyID = getIntent().getStringExtra("companyID");
	}

	/** android:onClick of R.id.send_info. */
	public void sendInfo(View view) {
		String note = ((EditText) findViewById(R.id.info_note)).getText().toString();
		SyncData data = new SyncData();
		data.setDataId(companyID);
		data.setDataType("ExhibitorInfoRequest");
		// Fields are joined with "@@@": for account A1, company C9 and note hi the post data is
		// A1@@@C9@@@hi.
		data.setPostData(StringUtils.defaultIfEmpty(getAccountDetails().getAccountID(), "") + "@@@" + companyID + "@@@" + note);
		SyncClient client = new SyncClient(getApplicationContext(), getConference());
		client.addData(data);
		client.send();
		// The data just sent is handed over together with both messages, and
		// Navigator.showSyncResult picks which one to show.
		Navigator.showSyncResult(this, data, "Your request was sent.", "Your request will be sent when you are online.");
		finish();
	}
}
