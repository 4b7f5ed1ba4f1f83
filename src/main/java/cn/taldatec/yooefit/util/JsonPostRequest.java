/*
 * HttpUtil.postJsonObject passes an empty JSONObject as jsonRequest. The stored string is what
 * gets sent, as UTF-8 under a JSON content type, and the reply is parsed into a JSONObject.
 */
package cn.taldatec.yooefit.util;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

class JsonPostRequest extends com.android.volley.toolbox.JsonObjectRequest {

    private final String body;

    JsonPostRequest(int method, String url, JSONObject jsonRequest, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener, String body) {
        super(method, url, jsonRequest, listener, errorListener);
        this.body = body;
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    /**
     * Replaces the superclass body, so jsonRequest never reaches the wire.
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
