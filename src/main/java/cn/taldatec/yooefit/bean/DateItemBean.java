/*
 * Carries one day of the date bar as two strings that the constructor fixes, with getters and no
 * setters.
 */
package cn.taldatec.yooefit.bean;

/**
 * 日期栏的一天：日期 yyyy-MM-dd 与星期
 */
public class DateItemBean {

    private String date;
    private String day;

    public DateItemBean(String date, String day) {
        this.date = date;
        this.day = day;
    }

    public String getDate() {
        return date;
    }

    public String getDay() {
        return day;
    }
}
