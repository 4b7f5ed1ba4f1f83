/*
 * Handles a tap in the popup calendar. In multi-select mode it only toasts the picked range.
 * Otherwise it loads the tapped day's entries, closes the popup and rebuilds the five-day strip
 * starting at that day.
 */
package cn.taldatec.yooefit.reservation;

import android.widget.Toast;

import cn.taldatec.yooefit.view.CalendarDateListener;
import cn.taldatec.yooefit.view.CalendarView;

import java.text.SimpleDateFormat;
import java.util.Date;

class CalendarDateSelectListener implements CalendarDateListener {
    final ScheduleController controller;
    private final CalendarView calendarView;
    private final SimpleDateFormat dateFormat;

    CalendarDateSelectListener(ScheduleController controller, CalendarView calendarView, SimpleDateFormat dateFormat) {
        this.controller = controller;
        this.calendarView = calendarView;
        this.dateFormat = dateFormat;
    }

    @Override
    public void onDateRangeSelected(Date start, Date end, Date tapped) {
        if (calendarView.isSelectMore()) {
            Toast.makeText(controller.viewContext, dateFormat.format(start) + "到" + dateFormat.format(end), Toast.LENGTH_SHORT).show();
        } else {
            controller.loadSchedules(dateFormat.format(tapped));
            controller.popupWindow.dismiss();
            // populateDates puts the tapped day first and resets the highlight to index 0, so the
            // strip and the loaded list agree.
            controller.populateDates(tapped);
        }
    }
}
