/*
 * Volley error callback for the avatar upload started from InformationActivity. It only logs a
 * fixed message. The error details and the held activity are not used.
 */
package cn.taldatec.yooefit.activity.zone;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 上传头像失败监听器
 */
class AvatarUploadErrorListener implements Response.ErrorListener {
    final InformationActivity activity;

    AvatarUploadErrorListener(InformationActivity act) {
        this.activity = act;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("InformationActivity", "--------------------头像上传error");
    }
}
