/*
 * Each pull-to-refresh gesture starts a fresh AssessLoadTask, because an AsyncTask instance can
 * run only once; each task loads the next page.
 */
package cn.taldatec.yooefit.activity.message;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class AssessRefreshListener
    implements PullToRefreshBase.OnRefreshListener
{

    final AssessActivity activity;

    AssessRefreshListener(AssessActivity assessactivity)
    {
        activity = assessactivity;
    }

    @Override
    public void onRefresh(PullToRefreshBase pulltorefreshbase)
    {
        (new AssessLoadTask(activity)).execute(new Void[0]);
    }
}
