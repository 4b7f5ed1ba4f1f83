/*
 * Runs NotificationActivity's pull-to-refresh. In the background it advances pageIndex and calls
 * loadData. Then, on the UI thread, it ends the refresh, redraws the list and selects the message
 * that was first beforehand.
 */
package cn.taldatec.yooefit.activity.message;

import android.os.AsyncTask;

import cn.taldatec.yooefit.db.PushBean;

class NotificationRefreshTask extends AsyncTask<Void, Void, PushBean> {
    final NotificationActivity activity;

    NotificationRefreshTask(NotificationActivity notificationActivity) {
        this.activity = notificationActivity;
    }

    @Override // android.os.AsyncTask
    protected PushBean doInBackground(Void... params) {
        // Remembered before loading; with an empty list it is null and no selection is made.
        PushBean pushBean = activity.messages.size() != 0 ? activity.messages.get(0) : null;
        try {
            activity.pageIndex++;
            activity.loadData();
            // Waits 500 ms after loadData returns before onPostExecute ends the refresh.
            Thread.sleep(500);
        } catch (InterruptedException e) {
        }
        return pushBean;
    }

    @Override // android.os.AsyncTask
    protected void onPostExecute(PushBean pushBean) {
        activity.listView.onRefreshComplete();
        activity.adapter.notifyDataSetChanged();
        if (pushBean != null) {
            activity.listView.getRefreshableView().setSelection(activity.messages.indexOf(pushBean));
        }

    }
}
