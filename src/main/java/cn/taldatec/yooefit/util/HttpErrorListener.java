package cn.taldatec.yooefit.util;

import android.util.Log;

/**
 * Forwards the error text to the callback, which may be null.
 */
class HttpErrorListener implements com.a.a.u {

    private final ResultCallback callback;

    HttpErrorListener(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void a(com.a.a.aa volleyError) {
        Log.e("HttpUtil","-----------ERROR" + volleyError.toString());
        if(null != callback) {
            callback.onError(volleyError.toString());
        }
    }
}
