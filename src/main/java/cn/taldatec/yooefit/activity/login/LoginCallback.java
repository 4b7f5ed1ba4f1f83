/*
 * Handles the password login reply for LoginActivity. A nonzero result code shows one of four
 * toasts. A zero result records the login time, parses the reply into a UserBean and stores the
 * member fields in preferences, then opens MainActivity, resumes JPush if stopped, and removes the
 * login activity through ActivityStack. Unlike the identify flow, no push registration id is
 * compared here.
 */
package cn.taldatec.yooefit.activity.login;

import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.taldatec.yooefit.activity.MainActivity;
import cn.taldatec.yooefit.base.ActivityStack;
import cn.taldatec.yooefit.bean.UserBean;
import cn.taldatec.yooefit.util.DateUtils;
import cn.taldatec.yooefit.util.NetworkUtil;
import cn.taldatec.yooefit.util.PrefsUtil;
import cn.taldatec.yooefit.util.ResultCallback;
import cn.taldatec.yooefit.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class LoginCallback implements ResultCallback {

    final LoginActivity activity;

    LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String json) {
        Log.d("LoginActivity",json);
        try {
            final JSONObject jsonObject = new JSONObject(json);
            // A missing result field reads as 0 through optInt and is handled as a success.
            if(jsonObject.optInt("result")!=0)
            {
                // Codes other than the four below produce no feedback.
                if(jsonObject.getInt("result")==2101)
                    ToastUtils.showToast(activity.getApplicationContext(),"登录失败，请重试！");
                else if(jsonObject.getInt("result")==2102)
                    ToastUtils.showToast(activity.getApplicationContext(),"用户不存在，请输入正确的手机号码！");
                else if(jsonObject.getInt("result")==2103)
                    ToastUtils.showToast(activity.getApplicationContext(),"密码错误，请输入正确的手机号码或密码！");
                else if(jsonObject.getInt("result")==2104)
                    ToastUtils.showToast(activity.getApplicationContext(), "请输入正确的验证码！");

            }else{
                // The login time is written before the bean is parsed, so it stays stored even if
                // a later step throws.
                PrefsUtil.put(activity.getApplicationContext(), "logintime", DateUtils.getCurrentDateTime());
                UserBean userBean=activity.gson.fromJson(json,UserBean.class);
                // intValue needs a non-null member id; a null id throws NullPointerException,
                // which escapes the JSONException catch.
                PrefsUtil.put(activity.getApplicationContext(), "member_id", userBean.getMemberId().intValue());
                PrefsUtil.put(activity.getApplicationContext(), "member_name", userBean.getMemberName());
                PrefsUtil.put(activity.getApplicationContext(), "phone", userBean.getTelephone());
                PrefsUtil.put(activity.getApplicationContext(), "member_imgurl",userBean.getImageUrl());
                PrefsUtil.put(activity.getApplicationContext(), "member_gender",userBean.getSex());
                PrefsUtil.putBoolean(activity.getApplicationContext(), "isLoginFirst", false);
                Intent intent = new Intent(activity, MainActivity.class);
                activity.startActivity(intent);
                if(JPushInterface.isPushStopped(activity.getApplicationContext())){
                    Log.d("LoginActivity","------恢复推送");
                    JPushInterface.resumePush(activity.getApplicationContext());
                }
                // Runs last, after MainActivity has been started and push handling is done.
                ActivityStack.remove(activity);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String e) {
        // Only connectivity picks the message; the error string is ignored.
        if(NetworkUtil.isNetworkAvailable(activity.getApplicationContext())){
            ToastUtils.showToast(activity.getApplicationContext(),"登陆失败!");
        }else{
            ToastUtils.showToast(activity.getApplicationContext(),"登陆失败,请检查网络设置!");
        }
    }


}
