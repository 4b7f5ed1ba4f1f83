/*
 * Logs a Volley failure together with the request URL, then passes the failure text to onError if
 * a callback was given; HttpUtil.postJsonObject uses it.
 */
package cn.taldatec.yooefit.util;

import android.util.Log;

class StringErrorListener implements com.android.volley.Response.ErrorListener {

    private final String url;
    private final ResultCallback callback;

    StringErrorListener(String url, ResultCallback callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyError) {
        Log.e("HttpUtil", "-----------ERROR" + volleyError.toString() + "\n" + url);
        if(null != callback) {
            callback.onError(volleyError.toString());
        }
    }
}
