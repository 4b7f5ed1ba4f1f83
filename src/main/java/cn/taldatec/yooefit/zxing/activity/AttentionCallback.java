/*
 * Handles the reply to the follow request sent from CoachResultActivity, hiding its follow button
 * on success and making it clickable again on error.
 */
package cn.taldatec.yooefit.zxing.activity;

import android.view.View;

import cn.taldatec.yooefit.util.ResultCallback;
import cn.taldatec.yooefit.util.ToastUtils;

class AttentionCallback implements ResultCallback {

    final CoachResultActivity activity;

    AttentionCallback(CoachResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        ToastUtils.showToast(activity.getApplicationContext(),
                "关注成功！");
        activity.attentionButton.setVisibility(View.GONE);
    }

    @Override
    public void onError(String error) {
        // The click handler disabled the button before sending, so this lets the member try again.
        activity.attentionButton.setClickable(true);
    }
}
