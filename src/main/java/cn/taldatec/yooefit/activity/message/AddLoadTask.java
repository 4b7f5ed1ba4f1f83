/*
 * Loads one more page of messages for AddActivity on a background thread, then tidies the list on
 * the UI thread. loadInBackground remembers the current first message, raises the shared pageIndex
 * and calls refreshData. applyResult ends the refresh, redraws the list and reselects the
 * remembered message.
 */
package cn.taldatec.yooefit.activity.message;

import android.os.AsyncTask;

import cn.taldatec.yooefit.db.PushBean;

class AddLoadTask extends AsyncTask
{

    final AddActivity activity;

    @Override
    protected Object doInBackground(Object params[])
    {
        // The cast holds only when the task is started with a Void array argument.
        return loadInBackground((Void[])params);
    }

    @Override
    protected void onPostExecute(Object result)
    {
        applyResult((PushBean)result);
    }

    AddLoadTask(AddActivity addactivity)
    {
        activity = addactivity;
    }

    protected PushBean loadInBackground(Void params[])
    {
        // remember the first item so the list can be put back on it after loading
        PushBean first = null;
        if(activity.messages.size() != 0)
            first = activity.messages.get(0);
        try
        {
            activity.pageIndex = activity.pageIndex + 1;
            activity.refreshData();
            Thread.sleep(500L);
        }
        catch(InterruptedException interruptedexception)
        {
        }
        return first;
    }

    protected void applyResult(PushBean pushbean)
    {
        activity.listView.onRefreshComplete();
        activity.adapter.notifyDataSetChanged();
        // An empty list gave null, so no message is reselected.
        if(pushbean != null)
            activity.listView.getRefreshableView().setSelection(activity.messages.indexOf(pushbean));
    }
}
