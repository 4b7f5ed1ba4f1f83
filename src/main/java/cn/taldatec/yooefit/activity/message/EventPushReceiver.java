/*
 * Broadcast receiver that appends the PushBean carried in the "pushbean" extra to EventActivity's
 * list, refreshes the adapter and smoothly scrolls to the new row.
 */
package cn.taldatec.yooefit.activity.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.taldatec.yooefit.db.PushBean;

class EventPushReceiver extends BroadcastReceiver {
    final EventActivity activity;

    EventPushReceiver(EventActivity eventActivity) {
        this.activity = eventActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        PushBean pushBean = intent.getExtras().getParcelable("pushbean");
        activity.messages.add(pushBean);
        activity.adapter.notifyDataSetChanged();
        // After the add, the new item is last, at index size() - 1.
        activity.listView.getRefreshableView().smoothScrollToPosition(activity.messages.size() - 1);
    }
}
