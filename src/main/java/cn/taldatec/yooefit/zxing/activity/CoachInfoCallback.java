/*
 * Receives the coach details fetched by id when CoachResultActivity is opened from a notification
 * or a scanned code, parses them into the activity's coachInfo and fills the screen.
 */
package cn.taldatec.yooefit.zxing.activity;

import android.util.Log;

import cn.taldatec.yooefit.bean.CoachInformationBean;
import cn.taldatec.yooefit.util.NetworkUtil;
import cn.taldatec.yooefit.util.ResultCallback;
import cn.taldatec.yooefit.util.ToastUtils;

class CoachInfoCallback implements ResultCallback {
    final CoachResultActivity activity;

    CoachInfoCallback(CoachResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        // An empty object means no coach came back; the screen then stays unfilled and no message
        // is shown.
        if (!result.equals("{}")) {
            Log.d("ZxingResultActivity", "教练信息\n" + result);
            activity.coachInfo = activity.gson.fromJson(result, CoachInformationBean.class);
            activity.fillCoachInfo();
        }
    }

    @Override
    public void onError(String error) {
        // The hint to check network settings is added only when no network is available.
        String showString = NetworkUtil.isNetworkAvailable(activity
                .getApplicationContext()) ? "获取教练信息失败!" : "获取教练信息失败!请检查网络设置。。。";
        ToastUtils.showToast(activity.getApplicationContext(), showString);
    }
}
