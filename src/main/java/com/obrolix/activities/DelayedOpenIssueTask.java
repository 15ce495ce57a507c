/*
 * Timer task that opens one given issue on MainActivity when it fires; run executes on the Timer's
 * own thread.
 */
package com.obrolix.activities;

import com.obrolix.Objects.Content;

import java.util.TimerTask;

class DelayedOpenIssueTask extends TimerTask
{
	private final Content content;
	final MainActivity activity;

	DelayedOpenIssueTask(MainActivity m, Content c)
	{
		activity = m;
		content = c;
	}

	@Override
	public void run() {

		activity.openIssue(content);
	}
}
