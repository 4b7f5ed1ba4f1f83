/*
 * Pull-to-refresh task for EventActivity. In the background it advances pageIndex and calls
 * loadData. Then, on the UI thread, it ends the refresh, redraws the list and keeps the previously
 * first message in view.
 */
package cn.taldatec.yooefit.activity.message;

import android.os.AsyncTask;

import cn.taldatec.yooefit.db.PushBean;

class EventLoadTask extends AsyncTask<Void, Void, PushBean> {
    final EventActivity activity;

    EventLoadTask(EventActivity eventActivity) {
        this.activity = eventActivity;
    }

    @Override
    protected PushBean doInBackground(Void... params) {
        // Captured before loading so that its new index can be selected afterwards; it is null for
        // an empty list, which skips the selection.
        PushBean pushBean = activity.messages.size() != 0 ? activity.messages.get(0) : null;
        try {
            activity.pageIndex++;
            activity.loadData();
            Thread.sleep(500);
        } catch (InterruptedException e) {
        }

        return pushBean;
    }

    @Override
    protected void onPostExecute(PushBean pushBean) {
        activity.listView.onRefreshComplete();
        activity.adapter.notifyDataSetChanged();
        if (pushBean != null) {
            activity.listView.getRefreshableView().setSelection(activity.messages.indexOf(pushBean));
        }

    }
}
