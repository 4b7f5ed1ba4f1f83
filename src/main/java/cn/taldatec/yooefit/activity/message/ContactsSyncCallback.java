/*
 * Parses a JSON array result into CoachInformationBeans added to ContactsActivity's contactList.
 * It then has a ContactsPostRunnable run 500 ms later on a Handler for the thread that delivered
 * onSuccess. An error result changes nothing.
 */
package cn.taldatec.yooefit.activity.message;

import android.os.Handler;

import cn.taldatec.yooefit.bean.CoachInformationBean;
import cn.taldatec.yooefit.util.ResultCallback;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.Iterator;

class ContactsSyncCallback
    implements ResultCallback
{

    final ContactsActivity activity;

    ContactsSyncCallback(ContactsActivity contactsactivity)
    {
        activity = contactsactivity;
    }

    @Override
    public void onSuccess(String s)
    {
        CoachInformationBean coachinformationbean;
        // The add sits in the loop's step, so each bean is added right after it is parsed.
        for(Iterator iterator = (new JsonParser()).parse(s).getAsJsonArray().iterator(); iterator.hasNext(); activity.contactList.add(coachinformationbean))
        {
            coachinformationbean = activity.gson.fromJson((JsonElement)iterator.next(), CoachInformationBean.class);
        }

        (new Handler()).postDelayed(new ContactsPostRunnable(this), 500L);
    }

    @Override
    public void onError(String s)
    {
    }
}
