/*
 * Interprets the server's reply to a password reset by its integer result field. A failed request
 * shows nothing, and neither does a reply whose result is 0, missing or an unlisted code. Codes
 * 2101 and 2104 show failure and wrong-code toasts and leave the screen open; only 2106 shows the
 * success toast, returns the user as the userbean extra with RESULT_OK, and finishes the activity.
 */
package cn.taldatec.yooefit.zone.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.taldatec.yooefit.util.ResultCallback;
import cn.taldatec.yooefit.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class ResetPasswordCallback implements ResultCallback {

    final PasswordFragment fragment;

    ResetPasswordCallback(PasswordFragment passwordfragment) {
        fragment = passwordfragment;
    }

    @Override
    public void onError(String s) {
    }

    @Override
    public void onSuccess(String s) {
        Log.d("debug", (new StringBuilder("response:")).append(s).toString());
        try {
            // A reply that is not a JSON object is caught below and only printed.
            JSONObject resObj = new JSONObject(s);
            if (resObj.optInt("result") != 0) {
                if (resObj.getInt("result") == 2101) {
                    ToastUtils.showToast(fragment.activity,"修改失败，请重试！");
                } else
                if (resObj.getInt("result") == 2104) {
                    ToastUtils.showToast(fragment.activity,"请输入正确的验证码！");
                } else
                if (resObj.getInt("result") == 2106) {
                    ToastUtils.showToast(fragment.activity,"密码修改成功");
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("userbean",fragment.activity.user);
                    intent.putExtras(bundle);
                    fragment.activity.setResult(Activity.RESULT_OK, intent);
                    fragment.activity.finish();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
