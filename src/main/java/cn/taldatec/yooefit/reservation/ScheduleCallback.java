/*
 * Handles the reply to a loadSchedules request. An empty JSON array clears the list, redraws it at
 * once and sends message 2. Otherwise each array element is parsed into a ScheduleItemBean with
 * the controller's Gson, the list is refilled, and message 1 tells ScheduleHandler to redraw. A
 * failed request also sends message 2.
 */
package cn.taldatec.yooefit.reservation;

import android.os.Message;
import android.util.Log;

import cn.taldatec.yooefit.bean.ScheduleItemBean;
import cn.taldatec.yooefit.util.ResultCallback;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

class ScheduleCallback implements ResultCallback {
    final ScheduleController controller;

    ScheduleCallback(ScheduleController controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(String result) {
        Log.d("ScheduleController", "--------------------条目数据" + result);
        // Only the exact text "[]" takes this path. An empty array written with spaces, such as "[
        // ]", goes through parsing instead: it yields zero items, sends message 1, and
        // ScheduleHandler then shows the empty background.
        if (result.equals("[]")) {
            controller.scheduleItems.clear();
            controller.scheduleAdapter.notifyDataSetChanged();
            Message message = new Message();
            message.what = 2;
            // ScheduleHandler ends loading for message 2 but does not notify the adapter, so the
            // adapter is notified here first.
            controller.handler.sendMessage(message);

        } else {
            JsonParser parser = new JsonParser();
            JsonArray jsonArray = parser.parse(result).getAsJsonArray();
            Log.d("ScheduleController", "jadize" + jsonArray.size());
            // A reply for a day picked earlier may have filled the list since loadSchedules
            // cleared it, so the list holds this reply alone.
            controller.scheduleItems.clear();
            for (int i = 0; i < jsonArray.size(); i++) {
                ScheduleItemBean scheduleItemBean = controller.gson.fromJson(
                        jsonArray.get(i), ScheduleItemBean.class);
                controller.scheduleItems.add(scheduleItemBean);
            }
            Log.d("ScheduleController", "scheduleize" + controller.scheduleItems.size());
            // Holds, since scheduleItems was cleared before parsing.
            if (controller.scheduleItems.size() == jsonArray.size()) {
                Message message = new Message();
                message.what = 1;
                controller.handler.sendMessage(message);
            }

        }

    }

    @Override
    public void onError(String error) {
        // Treated like an empty reply: loading ends and the empty background shows. Whatever
        // scheduleItems held after the clear in loadSchedules stays as it is.
        Message message = new Message();
        message.what = 2;
        controller.handler.sendMessage(message);
    }
}
