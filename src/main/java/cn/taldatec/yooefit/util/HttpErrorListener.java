/*
 * Logs a Volley failure under the HttpUtil tag, then passes the same text to the callback's
 * onError if one was given; HttpUtil.postJsonString uses it.
 */
package cn.taldatec.yooefit.util;

import android.util.Log;

class HttpErrorListener implements com.android.volley.Response.ErrorListener {

    private final ResultCallback callback;

    HttpErrorListener(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyError) {
        Log.e("HttpUtil","-----------ERROR" + volleyError.toString());
        if(null != callback) {
            callback.onError(volleyError.toString());
        }
    }
}
