/*
 * A plain value holder tied to a controller, with a getter and setter for each of its four fields.
 */
package cn.taldatec.yooefit.reservation;

import cn.taldatec.yooefit.bean.CallithenicsBean;
import cn.taldatec.yooefit.bean.ReservationTimeItemBean;

/**
 * Holds the course type, bean, index and time slot of one selection together.
 */
class SelectionState {

	SelectionState(ReservationController reservationController) {
		controller = reservationController;
	}

	final ReservationController controller;
	
	/**
	 * Fields are not set in the constructor, so until their setters run, the int getters return 0
	 * and the object getters return null.
	 */
	private int courseType;	
	private CallithenicsBean bean;
	private int index;
	private ReservationTimeItemBean timeItem;
	
	public int getCourseType() {
		return courseType;
	}
	public void setCourseType(int courseType) {
		this.courseType = courseType;
	}
	public CallithenicsBean getBean() {
		return bean;
	}
	public void setBean(CallithenicsBean bean) {
		this.bean = bean;
	}
	public int getIndex() {
		return index;
	}
	public void setIndex(int index) {
		this.index = index;
	}
	public ReservationTimeItemBean getTimeItem() {
		return timeItem;
	}
	public void setTimeItem(ReservationTimeItemBean timeItem) {
		this.timeItem = timeItem;
	}
	
}
