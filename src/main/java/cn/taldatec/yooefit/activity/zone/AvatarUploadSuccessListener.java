/*
 * Handles a successful avatar upload. The response string is parsed as JSON and its ImageUrl value
 * is read. That URL is saved in preferences under member_imgurl and, when the activity already has
 * a user bean, copied onto it.
 */
package cn.taldatec.yooefit.activity.zone;

import android.util.Log;

import cn.taldatec.yooefit.util.PrefsUtil;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传头像成功监听器
 */
class AvatarUploadSuccessListener implements Response.Listener<String> {
    final InformationActivity activity;

    AvatarUploadSuccessListener(InformationActivity act) {
        this.activity = act;
    }

    @Override
    public void onResponse(String s) {
        Log.e("InformationActivity", "--------------------头像上传ok\n" + s);
        try {
            JSONObject json = new JSONObject(s);
            // get throws JSONException when ImageUrl is absent, so nothing is saved in that case.
            String url = (String) json.get("ImageUrl");
            // 保存头像地址
            PrefsUtil.putString(activity.getApplicationContext(), "member_imgurl", url);
            // user is null when the screen was opened before the member had been fetched.
            if (activity.user != null)
                activity.user.setImageUrl(url);
        } catch (JSONException e) {
            // A malformed response or a missing key only prints the stack trace; preferences and
            // the user bean stay unchanged.
            e.printStackTrace();
        }
    }
}
