/*
 * On a successful result, loads every stored PushBean whose PushTypeId is 1209, sets its
 * PushStatus to 2, and writes only that column back to the row with the same PushMessageId. A
 * failed result does nothing.
 */
package cn.taldatec.yooefit.activity.message;

import cn.taldatec.yooefit.db.PushBean;
import cn.taldatec.yooefit.util.ResultCallback;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.Iterator;
import java.util.List;

class AssessMarkReadCallback
    implements ResultCallback
{

    final AssessActivity activity;

    AssessMarkReadCallback(AssessActivity assessactivity)
    {
        activity = assessactivity;
    }

    @Override
    public void onSuccess(String s)
    {
        try
        {
            List list = activity.database.findAll(Selector.from(PushBean.class).where("PushTypeId", "=", Integer.valueOf(1209)));
            if(list != null)
            {
                PushBean pushbean;
                // The update runs in the loop's step, after the body has set the status on that
                // bean.
                for(Iterator iterator = list.iterator(); iterator.hasNext(); activity.database.update(pushbean, WhereBuilder.b("PushMessageId", "=", pushbean.getPushMessageId()), new String[] {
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
            // A DbException from the query or from any update ends the loop, and the remaining
            // beans are skipped.
            exception.printStackTrace();
        }
    }

    @Override
    public void onError(String s)
    {
    }
}
