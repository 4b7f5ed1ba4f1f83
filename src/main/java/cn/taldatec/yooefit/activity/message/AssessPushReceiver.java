/*
 * Appends the PushBean sent in a broadcast's pushbean extra to the end of AssessActivity's
 * messages, redraws the list, and smoothly scrolls to the new last row at index size() - 1.
 */
package cn.taldatec.yooefit.activity.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.taldatec.yooefit.db.PushBean;

class AssessPushReceiver extends BroadcastReceiver
{

    final AssessActivity activity;

    AssessPushReceiver(AssessActivity assessactivity)
    {
        activity = assessactivity;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        PushBean pushbean = intent.getExtras().getParcelable("pushbean");
        activity.messages.add(pushbean);
        activity.adapter.notifyDataSetChanged();
        activity.listView.getRefreshableView().smoothScrollToPosition(activity.messages.size() - 1);
    }
}
