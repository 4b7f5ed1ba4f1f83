/*
 * Handles the registration reply for RegistrationActivity. A nonzero result code shows a toast for
 * the known codes. A zero result is parsed into a UserBean and confirmed with a toast, and the
 * member fields are stored in preferences under the same keys as the login callbacks before
 * MainActivity opens.
 */
package cn.taldatec.yooefit.activity.login;

import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.taldatec.yooefit.activity.MainActivity;
import cn.taldatec.yooefit.bean.UserBean;
import cn.taldatec.yooefit.util.DateUtils;
import cn.taldatec.yooefit.util.NetworkUtil;
import cn.taldatec.yooefit.util.PrefsUtil;
import cn.taldatec.yooefit.util.ResultCallback;
import cn.taldatec.yooefit.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterCallback implements ResultCallback {

    final RegistrationActivity activity;

    RegisterCallback(RegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String json) {
        Log.d("RegisterActivity","注册信息"+json);
        try {
            final JSONObject jsonObject = new JSONObject(json);
            // optInt reads a missing result as 0, so such a reply counts as a successful
            // registration.
            if(jsonObject.optInt("result")!=0)
            {
                // Only three codes get a message; other nonzero codes show nothing.
                if(jsonObject.getInt("result")==2105)
                    ToastUtils.showToast(activity.getApplicationContext(),"该手机号已注册！");
                else if(jsonObject.getInt("result")==2104)
                    ToastUtils.showToast(activity.getApplicationContext(),"请输入正确的验证码！");
                else if(jsonObject.getInt("result")==2101)
                    ToastUtils.showToast(activity.getApplicationContext(), "登录失败，请重试！");

            }else{
                UserBean userBean = activity.gson.fromJson(json,UserBean.class);
                ToastUtils.showToast(activity.getApplicationContext(),"注册成功");
                Log.e("RegisterActivity", "----------------------bean\n" + userBean.toString());
                PrefsUtil.put(activity.getApplicationContext(), "logintime", DateUtils.getCurrentDateTime());
                // A reply without a member id makes intValue throw NullPointerException, which the
                // JSONException catch below does not handle.
                PrefsUtil.put(activity.getApplicationContext(), "member_id", userBean.getMemberId().intValue());
                PrefsUtil.put(activity.getApplicationContext(), "member_name", userBean.getMemberName());
                PrefsUtil.put(activity.getApplicationContext(), "phone", userBean.getTelephone());
                PrefsUtil.put(activity.getApplicationContext(), "member_imgurl", userBean.getImageUrl());
                PrefsUtil.put(activity.getApplicationContext(), "member_gender", userBean.getSex());
                PrefsUtil.putBoolean(activity.getApplicationContext(), "isLoginFirst", false);
                // MainActivity is started after all preferences are written, the reverse of the
                // order in IdentifyLoginCallback.
                Intent intent = new Intent(activity, MainActivity.class);
                activity. startActivity(intent);
                // Push is resumed only if it was stopped earlier. Unlike login, no registration id
                // is checked.
                if(JPushInterface.isPushStopped(activity.getApplicationContext())){
                    Log.d("RegisterActivity","------恢复推送");
                    JPushInterface.resumePush(activity.getApplicationContext());
                }
            }

        } catch (JSONException e) {
            // Malformed json is only printed, and the user sees no toast.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String e) {
        // The message depends only on connectivity; e is not shown.
        if(NetworkUtil.isNetworkAvailable(activity.getApplicationContext())){
            ToastUtils.showToast(activity.getApplicationContext(), "注册失败！");
        }else{
            ToastUtils.showToast(activity.getApplicationContext(),"注册失败,请检查网络设置!");
        }
    }


}
