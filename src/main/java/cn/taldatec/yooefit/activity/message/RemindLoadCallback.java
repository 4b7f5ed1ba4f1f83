/*
 * Parses the server's JSON array of pushes for RemindActivity and saves each one whose
 * PushMessageId is not already stored. It then calls loadLocalPushes so the list is rebuilt from
 * the database. The error path calls loadLocalPushes as well, so stored pushes still appear when
 * the request fails. A database error on one item is printed, and the remaining items are still
 * processed.
 */
package cn.taldatec.yooefit.activity.message;

import android.util.Log;

import cn.taldatec.yooefit.db.PushBean;
import cn.taldatec.yooefit.util.ResultCallback;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

class RemindLoadCallback implements ResultCallback {
    final RemindActivity activity;

    RemindLoadCallback(RemindActivity remindActivity) {
        this.activity = remindActivity;
    }

    @Override
    public void onSuccess(String string) {
        Log.d("RemindActivity", "课程提醒返回L：" + string);
        JsonParser parser = new JsonParser();
        for (JsonElement jsonElement : parser.parse(string).getAsJsonArray()) {
            PushBean pushBean = activity.gson.fromJson(jsonElement, PushBean.class);
            try {
                //如果不存在
                PushBean tempPushBean = activity.database.findFirst(com.lidroid.xutils.db.sqlite.Selector.from(PushBean.class).where("PushMessageId", "=", pushBean.getPushMessageId()));
                if (tempPushBean == null) {
                    //保存
                    Log.d("RemindActivity", "保存：" + pushBean.getPushMessageId());
                    activity.database.save(pushBean);
                }
            } catch (com.lidroid.xutils.exception.DbException e) {
                e.printStackTrace();
            }
        }
        activity.loadLocalPushes();
    }

    @Override
    public void onError(String msg) {
        activity.loadLocalPushes();
    }
}
