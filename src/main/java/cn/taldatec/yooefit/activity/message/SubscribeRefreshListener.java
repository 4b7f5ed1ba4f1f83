/*
 * Pull-to-refresh listener for the subscribe list that starts a new SubscribeRefreshTask on every
 * pull.
 */
package cn.taldatec.yooefit.activity.message;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

class SubscribeRefreshListener implements OnRefreshListener<ListView> {

	final SubscribeActivity activity;

	SubscribeRefreshListener(SubscribeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// An AsyncTask runs only once, so each pull must create a fresh task.
		new SubscribeRefreshTask(activity).execute();
	}
}
