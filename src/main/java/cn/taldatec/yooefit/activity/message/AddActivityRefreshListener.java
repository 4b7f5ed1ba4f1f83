/*
 * Reloads an AddActivity on pull-to-refresh: every onRefresh call builds a fresh AddLoadTask for
 * the activity given at construction and executes it with no arguments.
 */
package cn.taldatec.yooefit.activity.message;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

class AddActivityRefreshListener implements OnRefreshListener{
	AddActivity add;

	AddActivityRefreshListener(AddActivity add) {
		this.add = add;
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		new AddLoadTask(this.add).execute(new Void[0]);
	}
	
}
