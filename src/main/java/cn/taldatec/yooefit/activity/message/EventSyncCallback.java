/*
 * Logs a JSON array result, saves each element as a PushBean unless one with the same
 * PushMessageId is already stored, then calls loadFromDb. Parsing uses the activity's Gson. An
 * error result calls loadFromDb without saving anything.
 */
package cn.taldatec.yooefit.activity.message;

import android.util.Log;

import cn.taldatec.yooefit.db.PushBean;
import cn.taldatec.yooefit.util.ResultCallback;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.Iterator;

class EventSyncCallback
    implements ResultCallback
{

    final EventActivity activity;

    EventSyncCallback(EventActivity eventactivity)
    {
        activity = eventactivity;
    }

    @Override
    public void onSuccess(String s)
    {
        Log.d("EventActivity", s);
        for(Iterator iterator = (new JsonParser()).parse(s).getAsJsonArray().iterator(); iterator.hasNext();)
        {
            PushBean pushbean = activity.gson.fromJson((JsonElement)iterator.next(), PushBean.class);
            try
            {
                // only store messages that are not saved yet
                if(activity.db.findFirst(Selector.from(PushBean.class).where("PushMessageId", "=", pushbean.getPushMessageId())) == null)
                {
                    // Each newly saved message id is logged before the save.
                    Log.d("EventActivity", (new StringBuilder("\u4FDD\u5B58\uFF1A")).append(pushbean.getPushMessageId()).toString());
                    activity.db.save(pushbean);
                }
            }
            catch(DbException exception)
            {
                // A failed lookup or save skips only that element.
                exception.printStackTrace();
            }
        }

        // Runs once after the whole array, so the reload sees all rows saved above.
        activity.loadFromDb();
    }

    @Override
    public void onError(String s)
    {
        activity.loadFromDb();
    }
}
