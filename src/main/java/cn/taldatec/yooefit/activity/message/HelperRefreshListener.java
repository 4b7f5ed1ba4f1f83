/*
 * Pull-to-refresh listener for HelperActivity that starts a new HelperRefreshTask on each pull;
 * that task loads the next page and ends the refresh.
 */
package cn.taldatec.yooefit.activity.message;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class HelperRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final HelperActivity activity;

    HelperRefreshListener(HelperActivity helperActivity) {
        this.activity = helperActivity;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        new HelperRefreshTask(activity).execute();
    }
}
