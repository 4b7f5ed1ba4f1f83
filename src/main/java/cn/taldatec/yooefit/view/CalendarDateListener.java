package cn.taldatec.yooefit.view;

import java.util.Date;

/**
 * 日历选择监听：按下处为开始日期，抬起处为结束日期，tapped 为抬起处的日期
 */
public interface CalendarDateListener {

    void onDateRangeSelected(Date start, Date end, Date tapped);
}
