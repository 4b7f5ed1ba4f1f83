package cn.taldatec.yooefit.util;

import android.util.Log;

import java.io.UnsupportedEncodingException;

/**
 * Sends the string body with a JSON content type, using the POST-only superclass constructor.
 */
class StringPostRequest extends com.a.a.a.o {

    private final String body;

    StringPostRequest(String url, com.a.a.v listener, com.a.a.u errorListener, String body) {
        super(url, listener, errorListener);
        this.body = body;
    }

    @Override
    public String a() {
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] b() {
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
