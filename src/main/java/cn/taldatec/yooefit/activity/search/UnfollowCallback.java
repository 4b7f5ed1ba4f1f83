/*
 * Handles the reply to an unfollow request. A body of exactly {"result":"exist"} means the server
 * refused, and any other successful body is taken as done.
 */
package cn.taldatec.yooefit.activity.search;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import cn.taldatec.yooefit.util.ResultCallback;
import cn.taldatec.yooefit.util.ToastUtils;

// 取消关注回调函数类
class UnfollowCallback implements ResultCallback {
    final GymResultActivity activity;

    UnfollowCallback(GymResultActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result)
    {
        Log.d("SearchResultActivity", "取消：" + result);
        // The check compares raw text, so the same JSON with other spacing or key order counts as
        // success.
        if (result.equals("{\"result\":\"exist\"}")) {
            ToastUtils.showToast(activity.getApplicationContext(),"您有该健身房的课程未完成，不能取消关注！");
        } else {
            // On success the follow button is shown again, a contact refresh is broadcast and the
            // gym screen closes.
            ToastUtils.showToast(activity.getApplicationContext(),"取消关注成功！");
            activity.btnAttention.setVisibility(View.VISIBLE);
            Intent refreshIntent = new Intent(
                    "cn.taldatec.yooefit.broadcast.refresh.contact");
            activity.sendBroadcast(refreshIntent);
            activity.finish();
        }
    }

    @Override
    public void onError(String result)
    {
        ToastUtils.showToast(activity.getApplicationContext(),"取消关注失败！");
    }
}
