/*
 * Background task behind HelperActivity's pull-to-refresh. It advances pageIndex and requests that
 * page. Then, on the UI thread, it ends the refresh and returns the selection to the record that
 * was first before loading.
 */
package cn.taldatec.yooefit.activity.message;

import android.os.AsyncTask;

import cn.taldatec.yooefit.bean.HelperBean;

class HelperRefreshTask extends AsyncTask<Void, Void, HelperBean> {
    final HelperActivity activity;

    HelperRefreshTask(HelperActivity helperActivity) {
        this.activity = helperActivity;
    }

    @Override
    protected HelperBean doInBackground(Void... params) {
        // Null when the list is empty, in which case no selection is made afterwards.
        HelperBean bean = activity.messages.size() != 0 ? activity.messages.get(0) : null;
        try {
            activity.pageIndex++;
            activity.requestPage();
            Thread.sleep(500);
        } catch (InterruptedException e) {
        }

        return bean;
    }

    @Override
    protected void onPostExecute(HelperBean bean) {
        activity.listView.onRefreshComplete();
        activity.adapter.notifyDataSetChanged();
        if (bean != null) {
            activity.listView.getRefreshableView().setSelection(activity.messages.indexOf(bean));
        }

    }
}
