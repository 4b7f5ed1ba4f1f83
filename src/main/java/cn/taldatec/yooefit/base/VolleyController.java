package cn.taldatec.yooefit.base;

import android.content.Context;

import com.a.a.a.p;
import com.a.a.s;

public class VolleyController {

    private static VolleyController instance;
    private s requestQueue;
    private Context context;

    private VolleyController(Context context) {
        this.context = context;
    }

    public static VolleyController getInstance(Context context) {
        if (instance == null) {
            synchronized (VolleyController.class) {
                if (instance == null)
                    instance = new VolleyController(context);
            }
        }
        return instance;
    }

    public s getRequestQueue() {
        if (requestQueue == null) {
            synchronized (VolleyController.class) {
                if (requestQueue == null) {
                    requestQueue = p.a(context);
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
    public void addToRequestQueue(com.a.a.p req) {
        req.b((Object) "VolleyController");
        getRequestQueue().a(req);
    }

}
