package cn.taldatec.yooefit.activity.search;

import android.util.Log;
import android.view.View;

import cn.taldatec.yooefit.util.ResultCallback;
import cn.taldatec.yooefit.util.ToastUtils;

// 关注回调函数类
class FollowCallback implements ResultCallback {
    final GymResultActivity activity;

    FollowCallback(GymResultActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result)
    {
        ToastUtils.showToast(activity.getApplicationContext(),"关注成功！");
        // Hiding the follow button is the only state change; failure is logged and leaves the
        // button visible and clickable again.
        activity.btnAttention.setVisibility(View.GONE);
    }

    @Override
    public void onError(String result)
    {
        Log.d("SearchResultActivity", "----关注失败");
        activity.btnAttention.setClickable(true);
    }
}
