/*
 * Reloads the entries of the day selected in the strip when the schedule-refresh broadcast
 * arrives.
 */
package cn.taldatec.yooefit.reservation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.taldatec.yooefit.bean.DateItemBean;
import cn.taldatec.yooefit.util.DateUtils;

class ScheduleReceiver extends BroadcastReceiver {
    final ScheduleController controller;

    ScheduleReceiver(ScheduleController controller) {
        this.controller = controller;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("cn.taldatec.yooefit.broadcast.refresh.schedule")) {
            Log.d("ScheduleController", "--------------日程接收广播" + DateUtils.getCurrentDateTime());
            // Broadcasts that come before onShow has created the adapter and the date list are
            // ignored.
            if (controller.dateAdapter == null || controller.dateItems == null) {
                return;
            }
            controller.loadSchedules(((DateItemBean) controller.dateItems.get(controller.dateAdapter.getSelected())).getDate());
        }

    }
}
