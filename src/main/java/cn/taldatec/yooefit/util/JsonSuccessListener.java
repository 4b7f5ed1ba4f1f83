package cn.taldatec.yooefit.util;

import org.json.JSONException;
import org.json.JSONObject;

class JsonSuccessListener implements com.android.volley.Response.Listener {

    private final ResultCallback callback;

    JsonSuccessListener(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Object response) {
        handleJsonResponse((JSONObject) response);
    }

    /**
     * Reads only the boolean "result": true gives onSuccess("true"), false gives onError("false").
     * A missing or non-boolean key is logged and gives onError with the reply's text.
     */
    public void handleJsonResponse(JSONObject response){
        try {
            boolean flag = response.getBoolean("result");
            if(flag){
                if(null != callback) {
                    callback.onSuccess("true");
                }
            }else {
                if(null != callback) {
                    callback.onError("false");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if(null != callback) {
                callback.onError(response.toString());
            }
        }
    }
}
