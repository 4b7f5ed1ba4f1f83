/*
 * Connects the pull-to-refresh gestures to loading: a pull-down reloads from page one, and a
 * pull-up fetches the next page through AssessLoadTask.
 */
package cn.taldatec.yooefit.reservation;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class RefreshListener implements OnRefreshListener2 {

	final AssessController owner;

	RefreshListener(AssessController owner) {
		this.owner = owner;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// The list is emptied and the page is reset before RefreshTask runs, so it starts again
		// from the first page.
		owner.dataList.clear();
		owner.page = 1;
		new RefreshTask(owner).execute();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		new AssessLoadTask(owner).execute();
	}
}
