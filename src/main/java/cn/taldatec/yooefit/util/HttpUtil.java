/*
 * Builds a request from json_string, queues it on the app's shared Volley queue and reports back
 * later through a ResultCallback. Each entry point pairs a request class with its own listeners.
 * postJsonObject reduces the reply to its boolean result field, postStringBody hands back the raw
 * reply text, and postJsonString hands back the whole JSON reply.
 */
package cn.taldatec.yooefit.util;

import android.content.Context;

import cn.taldatec.yooefit.base.VolleyController;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtil {

    /**
     * Uses JsonSuccessListener, so onSuccess only ever receives the text true. A false result, a
     * reply without the field and a failed request all reach onError.
     */
    public static void postJsonObject(int method, Context context, String url, String json_string, final ResultCallback resultCallback){
        // An empty object is passed; the actual payload is json_string, sent by
        // JsonPostRequest.getBody().
        JSONObject jsonBody = new JSONObject();
        JsonPostRequest jsonObjRequest = new JsonPostRequest(method, url, jsonBody, new JsonSuccessListener(resultCallback), new StringErrorListener(url, resultCallback), json_string);
        // 50 s timeout and zero retries, so the 3.0 backoff multiplier never applies and a slow
        // server yields one timeout error.
        jsonObjRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(50000, 0, 3.0f));
        VolleyController.getInstance(context).addToRequestQueue(jsonObjRequest);
    }

    /**
     * method is ignored here; StringPostRequest chooses its own.
     */
    public static void postStringBody(int method, Context context, String url, String json_string, final ResultCallback resultCallback){
        StringPostRequest stringRequest = new StringPostRequest(url, new StringSuccessListener(resultCallback), new ErrorNotifier(resultCallback), json_string);
        stringRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(50000, 0, 3.0f));
        VolleyController.getInstance(context).addToRequestQueue(stringRequest);
    }

    public static void postJsonString(int method, Context context, String url, String json_string, final ResultCallback resultCallback){
        try {
            // The parsed object goes to the superclass, but JsonBodyRequest.getBody sends
            // json_string's own bytes. Invalid JSON is only printed and nothing is queued, so the
            // callback never hears back.
            JSONObject jsonBody = json_string != null?new JSONObject(json_string):null;
            JsonBodyRequest jsonObjRequest = new JsonBodyRequest(method, url, jsonBody, new JsonCallbackListener(resultCallback), new HttpErrorListener(resultCallback), json_string);
            jsonObjRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(50000, 0, 3.0f));
            VolleyController.getInstance(context).addToRequestQueue(jsonObjRequest);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
