/*
 * Handles the server reply to a code-based login from IdentifyActivity. A nonzero result code maps
 * to a toast. A zero result is parsed into a UserBean with the activity's Gson, which opens
 * MainActivity and stores the member's id, name, phone, image url, gender and login time in
 * preferences, under the same keys that LoginCallback and RegisterCallback write. The activity is
 * then asked to update the push registration id when it differs from the stored one, and JPush is
 * resumed if it was stopped.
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

class IdentifyLoginCallback implements ResultCallback {

    final IdentifyActivity activity;

    IdentifyLoginCallback(IdentifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String json) {
        Log.d("IdentifyActivity",json);
        try {
            final JSONObject jsonObject = new JSONObject(json);
            // optInt yields 0 for a missing result field, so such a reply takes the success path.
            if(jsonObject.optInt("result")!=0)
            {
                // Only the four listed codes show a message; any other nonzero code ends silently.
                if(jsonObject.getInt("result")==2101)
                    ToastUtils.showToast(activity.getApplicationContext(),"登录失败，请重试！");
                else if(jsonObject.getInt("result")==2102)
                    ToastUtils.showToast(activity.getApplicationContext(),"用户不存在，请输入正确的手机号码！");
                else if(jsonObject.getInt("result")==2103)
                    ToastUtils.showToast(activity.getApplicationContext(), "密码错误，请输入正确的手机号码或密码！");
                else if(jsonObject.getInt("result")==2104)
                    ToastUtils.showToast(activity.getApplicationContext(), "请输入正确的验证码！");

            }else{
                UserBean userBean=activity.gson.fromJson(json,UserBean.class);
                Log.e("IdentifyActivity", "----------------------bean\n" + userBean.getMemberId());
                Intent intent = new Intent(activity, MainActivity.class);
                activity. startActivity(intent);
                PrefsUtil.put(activity.getApplicationContext(), "logintime", DateUtils.getCurrentDateTime());
                // The reply must carry a member id: intValue on a null id throws
                // NullPointerException, which the JSONException handler does not catch.
                PrefsUtil.put(activity.getApplicationContext(), "member_id", userBean.getMemberId().intValue());
                PrefsUtil.put(activity.getApplicationContext(), "member_name", userBean.getMemberName());
                PrefsUtil.put(activity.getApplicationContext(), "phone", userBean.getTelephone());
                PrefsUtil.put(activity.getApplicationContext(), "member_imgurl",userBean.getImageUrl());
                PrefsUtil.put(activity.getApplicationContext(),"member_gender",userBean.getSex());
                PrefsUtil.putBoolean(activity.getApplicationContext(), "isLoginFirst", false);
                // The stored id, or a fallback default when none is stored, is compared with the
                // reply's id; on a mismatch the activity gets the device's current JPush id, not
                // the reply's.
                if(!PrefsUtil.getString(activity.getApplicationContext(),"registrationid","qaz").equals(userBean.getRegistrationId())){
                    activity.handleRegistrationId(JPushInterface.getRegistrationID(activity.getApplicationContext()));
                    Log.d("IdentifyActivity","推送号变更");
                }
                if(JPushInterface.isPushStopped(activity.getApplicationContext())){
                    Log.d("IdentifyActivity","------恢复推送");
                    JPushInterface.resumePush(activity.getApplicationContext());
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String e) {
        // Only connectivity decides which message is shown; the error text e is not displayed.
        if(NetworkUtil.isNetworkAvailable(activity.getApplicationContext())){
            ToastUtils.showToast(activity.getApplicationContext(),"登陆失败!");
        }else{
            ToastUtils.showToast(activity.getApplicationContext(),"登陆失败,请检查网络设置!");
        }
    }


}
