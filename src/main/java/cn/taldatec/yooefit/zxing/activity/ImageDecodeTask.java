package cn.taldatec.yooefit.zxing.activity;

import android.content.Intent;
import android.os.Looper;
import android.util.Log;

import cn.taldatec.yooefit.activity.search.GymResultActivity;
import cn.taldatec.yooefit.util.ToastUtils;

import com.google.a.m;

/**
 * 相册图片解析线程Class
 */
class ImageDecodeTask implements Runnable {
    final ZxingCaptureActivity activity;

    ImageDecodeTask(ZxingCaptureActivity captureActivity) {
        this.activity = captureActivity;
    }

    @Override
    public void run() {
        m rawResult = activity.decodeImageFile(activity.imagePath);
        Log.e("ZxingCaptureActivity", "-----------------返回result");
        if (rawResult == null) {
            // This runs on a worker thread, so a Looper must be prepared before a toast is shown.
            Looper.prepare();
            ToastUtils.showToast(activity.getApplicationContext(), "图片格式有误");
            Looper.loop();

        } else {
            //result表示通过扫二维码和条码获取或者到的最终内容，获取到result后你可以做各种自定义处理。。。。
            Log.e("TAG", "------------result" + rawResult.toString());
            // The charset is converted before matching, so the prefix and '=' checks see the
            // re-decoded text.
            String result = activity.convertCharset(rawResult.toString());
            Intent intent = new Intent();
            Log.d("ZxingCaptureActivity", "result" + (result));
            if (result.startsWith("http://203.0.113.10:8080/")) {
                intent.putExtra(
                        "contentid",
                        result.substring(result.indexOf("=") + 1, result.indexOf("&")));
                intent.putExtra("fromnotification", true);
                // The value after the last '=' picks the screen. In the example above it is
                // "1402", which opens CoachResultActivity.
                if (result.substring(result.lastIndexOf("=") + 1).equals("1402")
                        || result.substring(result.lastIndexOf("=") + 1).equals("1404")) {
                    intent.setClass(activity,
                            CoachResultActivity.class);
                    activity.startActivity(intent);
                    activity.finish();
                } else if (result.substring(result.lastIndexOf("=") + 1).equals("1405")) {
                    intent.setClass(activity,
                            GymResultActivity.class);
                    activity.startActivity(intent);
                    activity.finish();
                } else {
                    Looper.prepare();
                    ToastUtils.showToast(
                            activity.getApplicationContext(),
                            "不可以看学员哦！");
                    Looper.loop();

                    activity.finish();
                }
            } else {
                // Text without the expected prefix is shown as-is in a toast, and this screen is
                // not finished here.
                Looper.prepare();
                ToastUtils.showToast(
                        activity.getApplicationContext(),
                        result);
                Looper.loop();

            }

        }
    }
}
