/*
 * Opens CourseActivity for the tapped schedule entry. It passes the entry's course record id as
 * "contentid" and false as "fromnotification".
 */
package cn.taldatec.yooefit.reservation;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.taldatec.yooefit.activity.schedule.CourseActivity;
import cn.taldatec.yooefit.bean.ScheduleItemBean;

class ScheduleItemClickListener implements AdapterView.OnItemClickListener {
    final ScheduleController controller;

    ScheduleItemClickListener(ScheduleController controller) {
        this.controller = controller;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Started from the controller's context, the one given to createView.
        Intent intent = new Intent(controller.viewContext, CourseActivity.class);
        // position - 1 skips the pull-to-refresh header row
        intent.putExtra("contentid", ((ScheduleItemBean) controller.scheduleItems.get(position - 1)).getCourseRecordId());
        intent.putExtra("fromnotification", false);
        controller.viewContext.startActivity(intent);
    }
}
