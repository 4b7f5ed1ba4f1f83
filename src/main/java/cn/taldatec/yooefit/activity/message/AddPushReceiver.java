package cn.taldatec.yooefit.activity.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Refreshes the message list when the show-push, pushed-to-this-screen or refresh-message broadcast
 * arrives; any other action is ignored.
 */
class AddPushReceiver extends BroadcastReceiver
{

    final AddActivity activity;

    AddPushReceiver(AddActivity addactivity)
    {
        activity = addactivity;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        String s = intent.getAction();
        // The list is refetched from scratch, so rows already shown are not added twice.
        activity.messages.clear();
        activity.pageIndex = 0;
        // Both branches do the same refresh; an intent with no action throws here before either
        // branch is checked.
        if(intent.getAction().equals("cn.taldatec.yooefit.broadcast.pushmessage.show") || s.equals("cn.taldatec.yooefit.broadcast.pushmessage.tomessageactivity"))
        {
            activity.refreshData();
            activity.adapter.notifyDataSetChanged();
        } else
        {
            if(s.equals("cn.taldatec.yooefit.broadcast.refresh.message"))
            {
                activity.refreshData();
                activity.adapter.notifyDataSetChanged();
                return;
            }
        }
    }
}
