/*
 * Handles two broadcasts for ContactsActivity. The message-refresh action only redraws the list.
 * The contact-refresh action empties coachList, calls fetchContacts and fillDefaultContacts, then
 * redraws. Any other action is ignored.
 */
package cn.taldatec.yooefit.activity.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class ContactsReceiver extends BroadcastReceiver
{

    final ContactsActivity activity;

    ContactsReceiver(ContactsActivity contactsactivity)
    {
        activity = contactsactivity;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        String s = intent.getAction();
        if(s.equals("cn.taldatec.yooefit.broadcast.refresh.message"))
        {
            Log.d("debug", "contact\u6536\u5230\u5e7f\u64ad");
            activity.adapter.notifyDataSetChanged();
        } else
        if(s.equals("cn.taldatec.yooefit.broadcast.refresh.contact"))
        {
            // Only this action rebuilds coachList; the message action leaves its rows as they are.
            activity.coachList.clear();
            activity.fetchContacts();
            activity.fillDefaultContacts();
            activity.adapter.notifyDataSetChanged();
            return;
        }
    }
}
