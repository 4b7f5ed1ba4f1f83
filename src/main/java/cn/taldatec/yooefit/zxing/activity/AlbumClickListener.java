package cn.taldatec.yooefit.zxing.activity;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * 相册按钮监听器：选一张图片，在 onActivityResult 的 112 中解析
 */
class AlbumClickListener implements View.OnClickListener {
    final ZxingCaptureActivity activity;

    AlbumClickListener(ZxingCaptureActivity captureActivity) {
        this.activity = captureActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, 112);
    }
}
