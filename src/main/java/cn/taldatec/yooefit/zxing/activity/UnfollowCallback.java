/*
 * Handles the reply to the unfollow PUT sent by unfollowCoach: on success it reports, broadcasts a
 * contact refresh and closes the coach page; otherwise it shows a toast.
 */
package cn.taldatec.yooefit.zxing.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import cn.taldatec.yooefit.util.ResultCallback;
import cn.taldatec.yooefit.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class UnfollowCallback implements ResultCallback {
    final CoachResultActivity activity;

    UnfollowCallback(CoachResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        Log.d("ZxingResultActivity", "取消：" + result);
        // This exact reply means the member still has unfinished classes with this coach; it is
        // checked before parsing, since its value is not a boolean.
        if (result.equals("{\"result\":\"exist\"}")) {
            ToastUtils.showToast(activity.getApplicationContext(),
                    "您有该教练的课程未完成，不能取消关注！");
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.getBoolean("result")) {
                    ToastUtils.showToast(activity.getApplicationContext(),
                            "取消关注成功！");
                    activity.attentionButton.setVisibility(View.VISIBLE);
                    // Sent before finish so any receiver registered for this action can reload
                    // contacts.
                    activity.sendBroadcast(new Intent("cn.taldatec.yooefit.broadcast.refresh.contact"));
                    activity.finish();
                } else {
                    ToastUtils.showToast(activity.getApplicationContext(),
                            "取消关注失败！");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onError(String error) {
        ToastUtils.showToast(activity.getApplicationContext(), "取消关注失败！");
    }
}
