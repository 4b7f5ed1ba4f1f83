package cn.taldatec.yooefit.activity.message;

import cn.taldatec.yooefit.db.PushBean;
import cn.taldatec.yooefit.util.ResultCallback;

import com.b.a.a.c.h;
import com.b.a.a.c.l;
import com.b.a.b.b;

import java.util.Iterator;
import java.util.List;

/**
 * After the server confirms, marks every stored push of type 1209 as read in the local database.
 */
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
            List list = activity.database.b(h.a(PushBean.class).a("PushTypeId", "=", Integer.valueOf(1209)));
            if(list != null)
            {
                PushBean pushbean;
                // Only the PushStatus column is written back, matched by PushMessageId, after the
                // loop body sets it to 2.
                for(Iterator iterator = list.iterator(); iterator.hasNext(); activity.database.a(pushbean, l.a("PushMessageId", "=", pushbean.getPushMessageId()), new String[] {
    "PushStatus"
}))
                {
                    pushbean = (PushBean)iterator.next();
                    pushbean.setPushStatus(2);
                }

            }
            return;
        }
        catch(b exception)
        {
            exception.printStackTrace();
        }
    }

    @Override
    public void onError(String s)
    {
    }
}
