/*
 * On a successful result, logs it and loads every stored PushBean whose PushTypeId is 1210. It
 * sets each one's PushStatus to 2 and writes only that column back to the row with the same
 * PushMessageId. A failed result is only logged.
 */
package cn.taldatec.yooefit.activity.message;

import android.util.Log;

import cn.taldatec.yooefit.db.PushBean;
import cn.taldatec.yooefit.util.ResultCallback;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.Iterator;
import java.util.List;

class EventMarkReadCallback
    implements ResultCallback
{

    final EventActivity activity;

    EventMarkReadCallback(EventActivity eventactivity)
    {
        activity = eventactivity;
    }

    @Override
    public void onSuccess(String s)
    {
        // The fixed log text is followed by the raw result string.
        Log.d("EventActivity", (new StringBuilder("\u4FEE\u6539\u6D3B\u52A8\u7C7B\u578B\u63A8\u9001\u5168\u90E8\u4E3A\u5DF2\u8BFB\u6210\u529F")).append(s).toString());
        try
        {
            List list = activity.db.findAll(Selector.from(PushBean.class).where("PushTypeId", "=", Integer.valueOf(1210)));
            if(list != null)
            {
                PushBean pushbean;
                // The update runs in the loop's step, after the body has set the status on that
                // bean.
                for(Iterator iterator = list.iterator(); iterator.hasNext(); activity.db.update(pushbean, WhereBuilder.b("PushMessageId", "=", pushbean.getPushMessageId()), new String[] {
    "PushStatus"
}))
                {
                    pushbean = (PushBean)iterator.next();
                    pushbean.setPushStatus(2);
                }

            }
            return;
        }
        catch(DbException exception)
        {
            // A DbException from the query or from any update ends the loop and skips the
            // remaining beans.
            exception.printStackTrace();
        }
    }

    @Override
    public void onError(String s)
    {
        Log.d("EventActivity", "\u4FEE\u6539\u56E2\u64CD\u7C7B\u578B\u63A8\u9001\u5168\u90E8\u4E3A\u5DF2\u8BFB\u5931\u8D25");
    }
}
