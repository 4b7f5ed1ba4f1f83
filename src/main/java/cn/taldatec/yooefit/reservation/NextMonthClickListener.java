/*
 * Moves the popup calendar forward one month and shows the new month in the title as year 年 month
 * 月. The title is built by splitting the text that nextMonth returns.
 */
package cn.taldatec.yooefit.reservation;

import android.view.View;
import android.widget.TextView;

import cn.taldatec.yooefit.view.CalendarView;

class NextMonthClickListener implements View.OnClickListener {
    final ScheduleController controller;
    private final CalendarView calendarView;
    private final TextView titleView;

    NextMonthClickListener(ScheduleController controller, CalendarView calendarView, TextView titleView) {
        this.controller = controller;
        this.calendarView = calendarView;
        this.titleView = titleView;
    }

    @Override
    public void onClick(View v) {
        String yearmonth = calendarView.nextMonth();
        // The text is split on '-'. times[0] is taken as the year and times[1] as the month.
        String[] times = yearmonth.split("-");
        String yeartime = times[0] + "年" + times[1] + "月";
        titleView.setText(yeartime);
    }
}
