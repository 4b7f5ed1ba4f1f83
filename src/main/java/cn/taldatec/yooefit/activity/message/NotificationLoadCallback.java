/*
 * Takes the server's JSON array of notification pushes and saves each one whose PushMessageId is
 * not yet in the local database. Then NotificationActivity rebuilds its list with loadFromDb. The
 * error path calls loadFromDb too, so a failed request still shows what is stored. A database
 * error on one message is printed, and the loop moves on to the next message.
 */
package cn.taldatec.yooefit.activity.message;

import android.util.Log;

import cn.taldatec.yooefit.db.PushBean;
import cn.taldatec.yooefit.util.ResultCallback;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

class NotificationLoadCallback implements ResultCallback {
    final NotificationActivity activity;

    NotificationLoadCallback(NotificationActivity notificationActivity) {
        this.activity = notificationActivity;
    }

    @Override // cn.taldatec.yooefit.util.ResultCallback
    public void onSuccess(String string) {
        Log.d("NotificationActivity", string);
        JsonParser parser = new JsonParser();
        for (JsonElement element : parser.parse(string).getAsJsonArray()) {
            PushBean pushBean = activity.gson.fromJson(element, PushBean.class);
            try {
                //如果不存在
                PushBean tempPushBean = activity.db.findFirst(com.lidroid.xutils.db.sqlite.Selector.from(PushBean.class).where("PushMessageId", "=", pushBean.getPushMessageId()));
                if (tempPushBean == null) {
                    //保存
                    Log.d("NotificationActivity", "保存：" + pushBean.getPushMessageId());
                    activity.db.save(pushBean);
                }
            } catch (com.lidroid.xutils.exception.DbException e) {
                e.printStackTrace();
            }
        }
        activity.loadFromDb();
    }

    @Override // cn.taldatec.yooefit.util.ResultCallback
    public void onError(String msg) {
        activity.loadFromDb();
    }
}
