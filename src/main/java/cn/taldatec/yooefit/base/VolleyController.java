/*
 * Gives the app one shared controller and one Volley request queue, each created lazily under
 * double-checked locking on the class, and tags every added request with VolleyController before
 * queuing it.
 */
package cn.taldatec.yooefit.base;

import android.content.Context;

import com.android.volley.toolbox.Volley;
import com.android.volley.RequestQueue;

public class VolleyController {

    /**
     * volatile so that a thread which skips the lock still sees a fully built instance.
     */
    private static volatile VolleyController instance;
    private volatile RequestQueue requestQueue;
    private Context context;

    private VolleyController(Context context) {
        this.context = context;
    }

    public static VolleyController getInstance(Context context) {
        // Only the first caller's context is kept; contexts passed on later calls are ignored.
        if (instance == null) {
            synchronized (VolleyController.class) {
                if (instance == null)
                    instance = new VolleyController(context);
            }
        }
        return instance;
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            synchronized (VolleyController.class) {
                if (requestQueue == null) {
                    requestQueue = Volley.newRequestQueue(context);
                }
            }
        }
        return requestQueue;
    }


    /**
     * Tags the request with "VolleyController" and adds it to the shared queue.
     *
     * @param req
     */
    public void addToRequestQueue(com.android.volley.Request req) {
        req.setTag("VolleyController");
        getRequestQueue().add(req);
    }

}
