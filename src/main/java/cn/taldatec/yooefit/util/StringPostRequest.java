package cn.taldatec.yooefit.util;

import android.util.Log;

import java.io.UnsupportedEncodingException;

/**
 * A string body with a JSON content type; the superclass constructor without a method makes it a
 * GET, which sends no body.
 */
class StringPostRequest extends com.android.volley.toolbox.StringRequest {

    private final String body;

    StringPostRequest(String url, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener, String body) {
        super(url, listener, errorListener);
        this.body = body;
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] getBody() {
        byte[] data = null;
        try {
            // This logs an array reference, not the content; the string is encoded twice.
            Log.d("HttpUtil", body.getBytes("utf-8")+"");
            data = body.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {

        }
        return data;
    }
}
