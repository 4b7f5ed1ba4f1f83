/*
 * Sends a caller-supplied string as a UTF-8 JSON body, while JsonObjectRequest parses the reply
 * into a JSONObject for the listener.
 */
package cn.taldatec.yooefit.util;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

class JsonBodyRequest extends com.android.volley.toolbox.JsonObjectRequest {

    private final String body;

    JsonBodyRequest(int method, String url, JSONObject jsonRequest, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener, String body) {
        super(method, url, jsonRequest, listener, errorListener);
        this.body = body;
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    /**
     * Overrides the superclass body, which would serialize jsonRequest, so the stored string goes
     * out exactly as given.
     */
    @Override
    public byte[] getBody() {
        byte[] data = null;
        try {
            data = body.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {

        }
        return data;
    }
}
