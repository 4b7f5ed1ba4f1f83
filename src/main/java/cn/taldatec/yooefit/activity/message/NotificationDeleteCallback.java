/*
 * Handles the server's reply to a request to delete one notification. On success it shows a toast,
 * removes the message from the local database and from NotificationActivity's list, and refreshes
 * the adapter. On error it only shows a failure toast.
 */
package cn.taldatec.yooefit.activity.message;

import cn.taldatec.yooefit.util.ResultCallback;
import cn.taldatec.yooefit.util.ToastUtils;

class NotificationDeleteCallback implements ResultCallback {
    final NotificationActivity activity;
    /**
     * One past the index in messages, so position 1 refers to messages.get(0).
     */
    private final int position;

    NotificationDeleteCallback(NotificationActivity notificationActivity, int position) {
        this.activity = notificationActivity;
        this.position = position;
    }

    @Override // cn.taldatec.yooefit.util.ResultCallback
    public void onSuccess(String string) {
        ToastUtils.showToast(activity.getApplicationContext(), "删除成功！");
        //从数据库删除
        try {
            activity.db.delete(activity.messages.get(position - 1));
        } catch (com.lidroid.xutils.exception.DbException e) {
            e.printStackTrace();
        }
        //刷新listview
        activity.messages.remove(position - 1);
        activity.adapter.notifyDataSetChanged();
    }

    @Override // cn.taldatec.yooefit.util.ResultCallback
    public void onError(String msg) {
        ToastUtils.showToast(activity.getApplicationContext(), "删除失败！");
    }
}
