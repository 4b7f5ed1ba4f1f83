/*
 * Passes a Volley failure's text to the callback's onError, doing nothing without a callback; used
 * by HttpUtil.postStringBody.
 */
package cn.taldatec.yooefit.util;

class ErrorNotifier implements com.android.volley.Response.ErrorListener {

    private final ResultCallback callback;

    ErrorNotifier(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyError) {
        if(null != callback) {
            callback.onError(volleyError.toString());
        }
    }
}
