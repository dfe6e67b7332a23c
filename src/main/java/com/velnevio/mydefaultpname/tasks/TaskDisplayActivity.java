/*
 * Screen that reads a TaskData from its intent and fills the title, description and points views
 * of the task_display layout.
 */
package com.velnevio.mydefaultpname.tasks;

import android.os.Bundle;
import android.widget.TextView;

import com.velnevio.mydefaultpname.BaseActivity;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.radiology2014.R;

/**
 * Shows one scavenger-hunt task (extra "taskExtra"), e.g. right after its code was scanned.
 */
public class TaskDisplayActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.task_display);

		TaskData task = (TaskData) getIntent().getSerializableExtra("taskExtra");
		((TextView) findViewById(R.id.task_title)).setText(task.getTitle());
		((TextView) findViewById(R.id.task_description)).setText(task.getDescription());
		TextView points = (TextView) findViewById(R.id.task_points);
		// Points are shown through the task_points format string when StringUtils.isNotEmpty
		// accepts them; otherwise the view is set to GONE so it takes no space.
		if (StringUtils.isNotEmpty(task.getPoints())) {
			points.setText(getString(R.string.task_points, task.getPoints()));
		} else {
			points.setVisibility(android.view.View.GONE);
		}
	}
}
