/*
 * Treats any reply Volley could parse as JSON as success: it logs the reply and passes its text to
 * onSuccess, with no field checks.
 */
package cn.taldatec.yooefit.util;

import android.util.Log;

import org.json.JSONObject;

class JsonCallbackListener implements com.android.volley.Response.Listener {

    private final ResultCallback callback;

    JsonCallbackListener(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Object response) {
        // Needs the paired request to deliver a JSONObject, as JsonBodyRequest does; any other
        // type throws ClassCastException.
        handleJson((JSONObject) response);
    }

    public void handleJson(JSONObject response){
        Log.d("HttpUtil", response.toString());
        if(null != callback) {
            callback.onSuccess(response.toString());
        }
    }
}
