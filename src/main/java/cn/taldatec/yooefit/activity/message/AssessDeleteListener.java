/*
 * Dialog button handler that deletes the message at its stored position from the database and from
 * AssessActivity's messages, then redraws the list.
 */
package cn.taldatec.yooefit.activity.message;

import android.content.DialogInterface;

import cn.taldatec.yooefit.db.PushBean;

import com.lidroid.xutils.exception.DbException;

class AssessDeleteListener
    implements android.content.DialogInterface.OnClickListener
{

    final AssessActivity activity;
    private final int position;

    AssessDeleteListener(AssessActivity assessactivity, int i)
    {
        activity = assessactivity;
        position = i;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        // position is one past the list index: position 1 means messages[0].
        PushBean pushbean = (PushBean)activity.messages.get(position - 1);
        try
        {
            activity.database.delete(pushbean);
        }
        catch(DbException exception)
        {
            // A failed delete is only printed; the row still leaves the list.
            exception.printStackTrace();
        }
        activity.messages.remove(position - 1);
        activity.adapter.notifyDataSetChanged();
    }
}
