package cn.taldatec.yooefit.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.activity.search.GymResultActivity;
import cn.taldatec.yooefit.util.ToastUtils;

import com.google.zxing.Result;

/**
 * 相册图片解析线程Class
 */
public class ImageDecodeTask implements Runnable {
    final ZxingCaptureActivity activity;

    ImageDecodeTask(ZxingCaptureActivity captureActivity) {
        this.activity = captureActivity;
    }

    @Override
    public void run() {
        Result rawResult = activity.decodeImageFile(activity.imagePath);
        Log.e("ZxingCaptureActivity", "-----------------返回result");
        if (rawResult == null) {
            // This runs on a worker thread, so the toast is shown on the main thread.
            activity.runOnUiThread(() ->
            ToastUtils.showToast(activity.getApplicationContext(), "图片格式有误"));

        } else {
            //result表示通过扫二维码和条码获取或者到的最终内容，获取到result后你可以做各种自定义处理。。。。
            Log.e("TAG", "------------result" + rawResult.toString());
            // The charset is converted before matching, so the prefix and '=' checks see the
            // re-decoded text.
            String result = activity.convertCharset(rawResult.toString());
            // Routed on the main thread; the scanner closes when the text is one of the app's codes.
            activity.runOnUiThread(() -> {
                if (route(activity, result)) {
                    activity.finish();
                }
            });
        }
    }

    /**
     * Opens the coach or gym page a decoded text names, or shows why not; true when the text
     * is one of the app's codes. MainActivity routes the camera's result here too.
     */
    public static boolean route(Activity activity, String result) {
        Intent intent = new Intent();
        Log.d("ZxingCaptureActivity", "result" + (result));
        if (result.startsWith(activity.getString(R.string.server_url))) {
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
            } else if (result.substring(result.lastIndexOf("=") + 1).equals("1405")) {
                intent.setClass(activity,
                        GymResultActivity.class);
                activity.startActivity(intent);
            } else {
                ToastUtils.showToast(
                        activity.getApplicationContext(),
                        "不可以看学员哦！");
            }
            return true;
        } else {
            // Text without the expected prefix is shown as-is in a toast, and the scanner is
            // not finished.
            ToastUtils.showToast(
                    activity.getApplicationContext(),
                    result);
        }
        return false;
    }
}
