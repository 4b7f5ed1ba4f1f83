/*
 * Applies load results to the views on the handler's thread. Message 1 follows a parsed reply and
 * redraws the list. Message 2 follows an empty reply or an error. Both hide the loading view, show
 * the list and stop an active pull-to-refresh.
 */
package cn.taldatec.yooefit.reservation;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.taldatec.yooefit.R;

class ScheduleHandler
        extends Handler {
    final ScheduleController controller;

    ScheduleHandler(ScheduleController controller) {
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                controller.scheduleAdapter.notifyDataSetChanged();
                controller.loadingView.setVisibility(View.GONE);
                controller.scheduleListView.setVisibility(View.VISIBLE);
                // An empty list gets the empty-schedule background, and a filled one the normal
                // background.
                if (controller.scheduleItems.size() == 0) {
                    controller.scheduleListView.getRefreshableView().setBackgroundResource(R.drawable.schedule_null_bg);
                } else {
                    controller.scheduleListView.getRefreshableView().setBackgroundResource(R.drawable.schedule_bg);
                }

                // The refresh indicator only runs when a pull started the load, so loads from date
                // taps skip this.
                if (controller.scheduleListView.isRefreshing()) {
                    controller.scheduleListView.onRefreshComplete();
                }

                break;
            // No adapter notify here; for an empty reply ScheduleCallback has already done it.
            case 2:
                controller.loadingView.setVisibility(View.GONE);
                controller.scheduleListView.setVisibility(View.VISIBLE);
                controller.scheduleListView.getRefreshableView().setBackgroundResource(R.drawable.schedule_null_bg);
                if (controller.scheduleListView.isRefreshing()) {
                    controller.scheduleListView.onRefreshComplete();
                }

                break;

        }

    }
}
