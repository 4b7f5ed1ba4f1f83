/*
 * Parses the server's JSON array of pushes for AddActivity and saves each one whose PushMessageId
 * is not yet in the local database. It then has the activity reload its list from storage. Both
 * the success and the error path end in loadPushMessages, so the screen shows whatever is stored
 * locally even when the request fails.
 */
package cn.taldatec.yooefit.activity.message;

import android.util.Log;

import cn.taldatec.yooefit.db.PushBean;
import cn.taldatec.yooefit.util.ResultCallback;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

class AddLoadCallback implements ResultCallback {
    final AddActivity activity;

    AddLoadCallback(AddActivity addActivity) {
        this.activity = addActivity;
    }

    @Override
    public void onSuccess(String string) {
        Log.d("AddActivity", string);
        JsonParser parser = new JsonParser();
        for (JsonElement jsonElement : parser.parse(string).getAsJsonArray()) {
            PushBean pushBean = activity.gson.fromJson(jsonElement, PushBean.class);
            try {
                //如果不存在
                PushBean tempPushBean = activity.database.findFirst(com.lidroid.xutils.db.sqlite.Selector.from(PushBean.class).where("PushMessageId", "=", pushBean.getPushMessageId()));
                if (tempPushBean == null) {
                    //保存
                    Log.d("AddActivity", "保存：" + pushBean.getPushMessageId());
                    activity.database.save(pushBean);
                }
            } catch (com.lidroid.xutils.exception.DbException e) {
                e.printStackTrace();
            }
        }
        activity.loadPushMessages();
    }

    @Override
    public void onError(String msg) {
        activity.loadPushMessages();
    }
}
