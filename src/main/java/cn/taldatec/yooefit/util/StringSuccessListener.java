/*
 * Hands the raw reply string to onSuccess unchanged; the cast expects a StringRequest's String
 * replies.
 */
package cn.taldatec.yooefit.util;

class StringSuccessListener implements com.android.volley.Response.Listener {

    private final ResultCallback callback;

    StringSuccessListener(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Object response) {
        handleStringResponse((String) response);
    }

    public void handleStringResponse(String response){
        if(null != callback) {
            callback.onSuccess(response);
        }
    }
}
