/*
 * Pull-to-refresh loader for AssessActivity. In the background it remembers the first message,
 * raises the shared pageIndex, calls refreshData, then waits 500 ms. On the UI thread it ends the
 * refresh, redraws the list and selects the remembered message at its new index.
 */
package cn.taldatec.yooefit.activity.message;

import android.os.AsyncTask;

import cn.taldatec.yooefit.db.PushBean;

class AssessLoadTask extends AsyncTask
{

    final AssessActivity activity;

    @Override
    protected Object doInBackground(Object params[])
    {
        // AssessRefreshListener starts the task with new Void[0], which is what makes this cast
        // succeed.
        return loadInBackground((Void[])params);
    }

    @Override
    protected void onPostExecute(Object result)
    {
        applyResult((PushBean)result);
    }

    AssessLoadTask(AssessActivity assessactivity)
    {
        activity = assessactivity;
    }

    protected PushBean loadInBackground(Void params[])
    {
        // remember the first item so the list can be put back on it after loading
        PushBean first = null;
        if(activity.messages.size() != 0)
            first = (PushBean)activity.messages.get(0);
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
        if(pushbean != null)
            activity.listView.getRefreshableView().setSelection(activity.messages.indexOf(pushbean));
    }
}
