/*
 * Turns scanned text into a task id and looks the task up for the event. It then either shows an
 * unknown-code message or marks, saves and opens the task.
 */
package com.velnevio.mydefaultpname.tasks;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.qrcodes.ScanHandler;
import com.velnevio.radiology2014.R;

/**
 * Handles a scavenger-hunt code ("taskid=ID"): marks the task scanned, stores it and shows it.
 */
public final class ScanTaskHandler implements ScanHandler {
	@Override
	public final void handleScan(Context context, String qrcode, Conference conference) {
		// The id is the text after the last "="; without one, the text after the "taskid" prefix.
		int eq = qrcode.lastIndexOf('=');
		// For "taskid=42", eq is 6 and the id is "42"; for "taskid42" the six-letter prefix is cut
		// off, also giving "42".
		String taskId = eq >= 0 ? qrcode.substring(eq + 1) : qrcode.substring("taskid".length());

		TaskDao taskDao = new TaskDao(context, conference);
		TaskData task = taskDao.findTask(taskId);
		if (task == null) {
			Toast.makeText(context, context.getString(R.string.qr_scan_unknown), Toast.LENGTH_LONG).show();
		} else {
			task.setScanned("1");
			taskDao.saveTask(task);
			Intent intent = new Intent(context, TaskDisplayActivity.class);
			intent.putExtra("taskExtra", task);
			context.startActivity(intent);
		}
		// The DAO is closed on both branches.
		taskDao.close();
	}
}
