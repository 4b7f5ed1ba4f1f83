/*
 * Holds a static list of activities so they can be closed together: push appends, remove drops one
 * and finishes it, and finishAll finishes every listed activity that is not already finishing.
 */
package cn.taldatec.yooefit.base;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActivityStack {
    private static List activities = new ArrayList();


    /**
     * activity入栈
     * @param activity
     */
    public static void push(Activity activity) {
        activities.add(activity);
    }

    /**
     * 遍历所有Activity并finish
     */
    public static void finishAll() {
        // The list is not emptied here; entries stay until remove is called.
        for (Iterator it = activities.iterator(); it.hasNext();) {
            Activity activity = (Activity) it.next();
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        Log.d("activitycontroller", "");
    }

    public static void remove(Activity activity) {
        activities.remove(activity);
        activity.finish();
    }

}
