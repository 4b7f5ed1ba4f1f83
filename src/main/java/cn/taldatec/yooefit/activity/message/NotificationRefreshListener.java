/*
 * Pull-to-refresh listener for NotificationActivity that starts a new NotificationRefreshTask on
 * each pull; that task loads the next page and completes the refresh.
 */
package cn.taldatec.yooefit.activity.message;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class NotificationRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final NotificationActivity activity;

    NotificationRefreshListener(NotificationActivity notificationActivity) {
        this.activity = notificationActivity;
    }

    @Override // com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener
    public void onRefresh(PullToRefreshBase refreshView) {
        new NotificationRefreshTask(activity).execute(new Void[0]);
    }
}
