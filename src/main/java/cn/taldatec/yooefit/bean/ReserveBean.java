/*
 * Holds the ids and date/time strings of one reservation as a plain mutable object. It is built
 * either empty and then filled through setters, or all at once through the seven-argument
 * constructor.
 */
package cn.taldatec.yooefit.bean;

public class ReserveBean {
    /**
     * The Integer ids start as null rather than 0, so an unset id stays distinguishable from an id
     * of 0. Unboxing one that was never set throws NullPointerException.
     */
    private Integer CourseId = null;
    private Integer MemberId = null;
    private Integer StatusId = null;
    private Integer ReservationRoleId =null;
    private Integer ReservationId = null;
    private String ReservationDate;
    private String ReservationStartTime;

    /**
     * Leaves every field null; callers set only the values they have.
     */
    public ReserveBean() {
    }

    /**
     * Arguments map one-to-one onto the fields in declaration order, with the two strings last;
     * null arguments are stored as given.
     */
    public ReserveBean(Integer courseId, Integer memberId, Integer statusId, Integer reservationRoleId, Integer reservationId, String reservationDate, String reservationStartTime) {
        CourseId = courseId;
        MemberId = memberId;
        StatusId = statusId;
        ReservationRoleId = reservationRoleId;
        ReservationId = reservationId;
        ReservationDate = reservationDate;
        ReservationStartTime = reservationStartTime;
    }

    public Integer getCourseId() {
        return CourseId;
    }

    public void setCourseId(Integer courseId) {
        CourseId = courseId;
    }

    public Integer getMemberId() {
        return MemberId;
    }

    public void setMemberId(Integer memberId) {
        MemberId = memberId;
    }

    public Integer getStatusId() {
        return StatusId;
    }

    public void setStatusId(Integer statusId) {
        StatusId = statusId;
    }

    public Integer getReservationRoleId() {
        return ReservationRoleId;
    }

    public void setReservationRoleId(Integer reservationRoleId) {
        ReservationRoleId = reservationRoleId;
    }

    public Integer getReservationId() {
        return ReservationId;
    }

    public void setReservationId(Integer reservationId) {
        ReservationId = reservationId;
    }

    public String getReservationDate() {
        return ReservationDate;
    }

    public void setReservationDate(String reservationDate) {
        ReservationDate = reservationDate;
    }

    public String getReservationStartTime() {
        return ReservationStartTime;
    }

    public void setReservationStartTime(String reservationStartTime) {
        ReservationStartTime = reservationStartTime;
    }
}
