/*
 * Routes taps on the course list by the controller's currentMode. Mode 3 opens the group course
 * detail for the item. Mode 6 opens the personal course detail, clears the item's show flag and
 * refreshes the personal adapter. Other modes ignore taps.
 */
package cn.taldatec.yooefit.reservation;

import android.view.View;
import android.widget.AdapterView;

import cn.taldatec.yooefit.bean.CallithenicsBean;

/**
 * <p>
 * 描述：团操课ListView监听器
 * </p>
 */
class CallisthenicsItemClickListener implements AdapterView.OnItemClickListener {
    final ReservationController controller;

    CallisthenicsItemClickListener(ReservationController controller) {
        this.controller = controller;
    }

    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 团课课程模块
        if (controller.currentMode == 3) {
            // The tapped position is one above the item's index in the list.
            controller.openCallisthenicsDetail((CallithenicsBean) controller.courseItems.get(position - 1));
            // 私教（个教）课程模块
        } else if (controller.currentMode == 6) {
            // 打开课程详细说明界面
            controller.openPersonalDetail((CallithenicsBean) controller.personalItems.get(position - 1));
            // 修改预约更多背景，并更新适配器
            ((CallithenicsBean) controller.personalItems.get(position - 1)).setShow(false);
            controller.personalTrainerAdapter.notifyDataSetChanged();
        }
    }
}
