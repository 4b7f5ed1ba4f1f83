/*
 * On a pull-down refresh, reloads the entries of the day selected in the strip. ScheduleHandler
 * stops the refresh indicator once the reply is handled.
 */
package cn.taldatec.yooefit.reservation;

import cn.taldatec.yooefit.bean.DateItemBean;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ScheduleRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final ScheduleController controller;

    ScheduleRefreshListener(ScheduleController controller) {
        this.controller = controller;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        controller.loadSchedules(((DateItemBean) controller.dateItems.get(controller.dateAdapter.getSelected())).getDate());
    }
}
