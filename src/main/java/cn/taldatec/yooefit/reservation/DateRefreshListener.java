/*
 * Handles pull-to-refresh on the date list. With no company chosen (companyId -1) it reloads
 * addresses. Otherwise it shows the loading bar, hides the list and reloads both personal and
 * group courses for the company and the date selected in dateAdapter.
 */
package cn.taldatec.yooefit.reservation;

import android.view.View;


import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * <p>
 * 描述：日期ListView的刷新监听器
 * </p>
 */
class DateRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final ReservationController controller;

    DateRefreshListener(ReservationController controller) {
        this.controller = controller;
    }

    @Override public void onRefresh(PullToRefreshBase refreshView) {
        if (controller.companyId == -1) {
            controller.loadAddresses();
        } else {
            controller.loadingLayout.setVisibility(View.VISIBLE);
            controller.refreshListView.setVisibility(View.GONE);
            // 重新加载课程数据
            controller.loadPersonalCourses(controller.companyId,
                    controller.dateItems.get(controller.dateAdapter.getSelectedPosition()).getDate());
            controller.loadCourses(controller.companyId,
                    controller.dateItems.get(controller.dateAdapter.getSelectedPosition()).getDate());
        }
    }
}
