/*
 * Closes the capture screen when its back button is tapped by finishing the activity passed in.
 */
package cn.taldatec.yooefit.zxing.activity;

import android.view.View;

/**
 * Class定义回退按钮监听器
 */
class BackClickListener implements View.OnClickListener {
    final ZxingCaptureActivity activity;

    BackClickListener(ZxingCaptureActivity captureActivity) {
        this.activity = captureActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
