/*
 * Holds a reservation start time and a total time, both as raw strings that this class never
 * parses or checks.
 */
package cn.taldatec.yooefit.bean;

/**
 * 课程表实体
 */
public class CoachRecordBean {
	private String ReservationStartTime;
	private String TotalTime;

	public String getReservationStartTime() {
		return ReservationStartTime;
	}

	public void setReservationStartTime(String reservationStartTime) {
		ReservationStartTime = reservationStartTime;
	}

	public String getTotalTime() {
		return TotalTime;
	}

	public void setTotalTime(String totalTime) {
		TotalTime = totalTime;
	}
}
