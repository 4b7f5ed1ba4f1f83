/*
 * Pull-to-refresh listener for RemindActivity that creates and executes a new RemindRefreshTask on
 * every pull, since an AsyncTask instance can be executed only once.
 */
package cn.taldatec.yooefit.activity.message;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RemindRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final RemindActivity activity;

    RemindRefreshListener(RemindActivity remindActivity) {
        this.activity = remindActivity;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        new RemindRefreshTask(activity).execute();
    }
}
