package cn.taldatec.yooefit.activity.zone;

import android.util.Log;

import com.a.a.aa;
import com.a.a.u;

/**
 * 上传头像失败监听器
 */
class AvatarUploadErrorListener implements u {
    final InformationActivity activity;

    AvatarUploadErrorListener(InformationActivity act) {
        this.activity = act;
    }

    /**
     * Only logs the failure; nothing is shown to the user and the stored avatar URL stays
     * unchanged.
     */
    @Override
    public void a(aa error) {
        Log.e("InformationActivity", "--------------------头像上传error");
    }
}
