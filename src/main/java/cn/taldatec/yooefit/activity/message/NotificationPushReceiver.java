/*
 * Broadcast receiver that appends the PushBean from the "pushbean" extra to the end of
 * NotificationActivity's list, refreshes the adapter and smoothly scrolls to the new row.
 */
package cn.taldatec.yooefit.activity.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.taldatec.yooefit.db.PushBean;

class NotificationPushReceiver extends BroadcastReceiver {
    final NotificationActivity activity;

    NotificationPushReceiver(NotificationActivity notificationActivity) {
        this.activity = notificationActivity;
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        PushBean pushBean = intent.getExtras().getParcelable("pushbean");
        activity.messages.add(pushBean);
        activity.adapter.notifyDataSetChanged();
        // The new item is last, at index size() - 1.
        activity.listView.getRefreshableView().smoothScrollToPosition(activity.messages.size() - 1);
    }
}
