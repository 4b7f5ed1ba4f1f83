/*
 * Carries one time slot of the reservation grid. The constructor sets all three values, and no
 * method changes them afterwards.
 */
package cn.taldatec.yooefit.bean;

/**
 * 私教可预约时间格中的一格："HH:mm"，isSelected 为已被预约，enable 为可预约（休息时段为 false）
 */
public class ReservationTimeItemBean {

    private String time;
    private boolean isSelected;
    private boolean enable;

    public ReservationTimeItemBean(String time, boolean isSelected, boolean enable) {
        this.time = time;
        this.isSelected = isSelected;
        this.enable = enable;
    }

    public String getTime() {
        return time;
    }

    public boolean getIsSelected() {
        return isSelected;
    }
}
