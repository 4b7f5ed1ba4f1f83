/*
 * Pairs a reservation start time with a status for that time, both strings; because StatusId is
 * text, compare it with equals rather than ==.
 */
package cn.taldatec.yooefit.bean;

/**
 * 私教学员预约信息
 *
 */
public class PersonalTraineesReservationTimeBean {
	private String	ReservationStartTime; //预约开课时间
	private String	StatusId; //教练预约时间状态
	
	public String getStatusId() {
		return StatusId;
	}
	public void setStatusId(String statusId) {
		StatusId = statusId;
	}
	public String getReservationStartTime() {
		return ReservationStartTime;
	}
	public void setReservationStartTime(String reservationStartTime) {
		ReservationStartTime = reservationStartTime;
	}

}
