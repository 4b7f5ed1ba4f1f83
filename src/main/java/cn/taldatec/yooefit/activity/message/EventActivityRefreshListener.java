/*
 * Reloads an EventActivity on pull-to-refresh: every onRefresh call builds a fresh EventLoadTask
 * for the activity given at construction and executes it with no arguments.
 */
package cn.taldatec.yooefit.activity.message;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

class EventActivityRefreshListener implements OnRefreshListener{
	EventActivity event;

	EventActivityRefreshListener(EventActivity event) {
		this.event = event;
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		new EventLoadTask(this.event).execute();
	}
	
}
