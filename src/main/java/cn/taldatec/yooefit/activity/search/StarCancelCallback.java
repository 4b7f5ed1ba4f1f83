/*
 * Handles the reply to removing the star from a gym relation. Only the exact body true counts as
 * success, which sets relaStatus to 1, relabels the popup entry, hides the star icon and
 * broadcasts a contact refresh.
 */
package cn.taldatec.yooefit.activity.search;

import android.content.Intent;
import android.view.View;

import cn.taldatec.yooefit.util.ResultCallback;
import cn.taldatec.yooefit.util.ToastUtils;

// 取消标星回调函数类
class StarCancelCallback implements ResultCallback {
    final GymResultActivity activity;

    StarCancelCallback(GymResultActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result)
    {
        // Any other body gets the same failure toast as onError.
        if (result.equals("true")) {
            activity.relaStatus = 1;
            // 友好弹窗
            ToastUtils.showToast(activity.getApplicationContext(),"取消成功！");
            activity.tvPopTop.setText("设置星标");
            activity.ivStar.setVisibility(View.GONE);
            // Sent with sendBroadcast, not locally, so any receiver registered for this action
            // gets it.
            Intent refreshIntent = new Intent("cn.taldatec.yooefit.broadcast.refresh.contact");
            activity.sendBroadcast(refreshIntent);
        } else {
            ToastUtils.showToast(activity.getApplicationContext(),"取消失败！");
        }
    }

    @Override
    public void onError(String result)
    {
        ToastUtils.showToast(activity.getApplicationContext(),"取消失败！");
    }
}
