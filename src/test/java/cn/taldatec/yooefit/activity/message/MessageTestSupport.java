package cn.taldatec.yooefit.activity.message;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;

import cn.jpush.android.api.JPushInterface;
import cn.taldatec.yooefit.TestSupport;
import cn.taldatec.yooefit.db.PushBean;
import cn.taldatec.yooefit.server.MessageApi;

import com.google.gson.Gson;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;

import java.util.Collections;
import java.util.List;

/** Pushing messages the way the server and the push service do, and what the device then shows. */
public abstract class MessageTestSupport extends TestSupport {

    /** Makes the screen the top of the task, as getRunningTasks reports it. */
    protected static void onTop(Class<?> screen) {
        // The single task in the list decides which screen counts as on top for every push that
        // follows.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(context(), screen);
        shadowOf((ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    /** The server stores a message for the member and the push service delivers it. */
    protected PushBean push(int type, Integer contentId) {
        // The server stores the message and returns its JSON. The push service then gets that same
        // JSON, so the returned bean's id matches the stored row.
        String json = MessageApi.push(backend, MEMBER_ID, type, "标题" + type, "内容" + type, contentId);
        deliver(json);
        return new Gson().fromJson(json, PushBean.class);
    }

    protected static void deliver(String json) {
        JPushInterface.deliverMessage(context(), json);
        // Idling the main looper runs the work the delivery posted before the caller asserts
        // anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The bean the intent carries, after the trip through a Parcel that Android makes for it. */
    protected static PushBean parcelled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // Rewinds the parcel so reading starts at the first byte written.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        // Without the app's class loader, the PushBean in the copied extras cannot be unparcelled.
        copy.setExtrasClassLoader(PushBean.class.getClassLoader());
        return copy.getParcelableExtra("pushbean");
    }

    protected static List<Notification> notifications() {
        // Returns every notification posted so far, not only new ones. Callers that loop cancel
        // them between rounds.
        return shadowOf((NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    protected static List<PushBean> stored(String column, Object value) throws Exception {
        // The same "YooeFit" database the app and the list tests write to.
        return DbUtils.create(context(), "YooeFit").findAll(Selector.from(PushBean.class).where(column, "=", value));
    }
}
