package cn.taldatec.yooefit.util;

import android.util.Log;

class StringErrorListener implements com.a.a.u {

    private final String url;
    private final ResultCallback callback;

    StringErrorListener(String url, ResultCallback callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void a(com.a.a.aa volleyError) {
        // Includes the URL in the log to show which request failed.
        Log.e("HttpUtil", "-----------ERROR" + volleyError.toString() + "\n" + url);
        if(null != callback) {
            callback.onError(volleyError.toString());
        }
    }
}
