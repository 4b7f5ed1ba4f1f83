/*
 * Stores new push messages from a JSON array result, then reloads the activity's list. Each
 * element becomes a PushBean through the activity's Gson and is saved only when no stored row has
 * its PushMessageId. An error result calls loadPushMessages without saving anything.
 */
package cn.taldatec.yooefit.activity.message;

import cn.taldatec.yooefit.db.PushBean;
import cn.taldatec.yooefit.util.ResultCallback;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.Iterator;

class AssessSyncCallback
    implements ResultCallback
{

    final AssessActivity activity;

    AssessSyncCallback(AssessActivity assessactivity)
    {
        activity = assessactivity;
    }

    @Override
    public void onSuccess(String s)
    {
        for(Iterator iterator = (new JsonParser()).parse(s).getAsJsonArray().iterator(); iterator.hasNext();)
        {
            PushBean pushbean = activity.gson.fromJson((JsonElement)iterator.next(), PushBean.class);
            try
            {
                // only store messages that are not saved yet
                if(activity.database.findFirst(Selector.from(PushBean.class).where("PushMessageId", "=", pushbean.getPushMessageId())) == null)
                    activity.database.save(pushbean);
            }
            catch(DbException exception)
            {
                // A failed lookup or save skips only that element.
                exception.printStackTrace();
            }
        }

        // Called once after all elements, so it sees every row saved here.
        activity.loadPushMessages();
    }

    @Override
    public void onError(String s)
    {
        activity.loadPushMessages();
    }
}
