/*
 * Holds one schedule entry as a plain mutable object. It carries course record, course, member and
 * status ids, a start time, company, coach and course strings, and two Integer reservation
 * figures. All fourteen of its fields also appear in ReserveStatusBean with the same names and
 * types; ReserveStatusBean adds dates, times, a remark and lists.
 */
package cn.taldatec.yooefit.bean;

public class ScheduleItemBean {
    /**
     * The Integer fields default to null, so an unset value is not mistaken for 0.
     */
    private Integer CourseRecordId = null;
    private Integer CourseId = null;
    private Integer MemberId = null;
    private Integer StatusId = null;
    private String ReservationStartTime;
    private String CompanyName;
    private String Address;
    private String CoachName;
    private String CoachImageUrl;
    private Integer TypeId = null;
    private String CourseName;
    private String CourseImageUrl;
    private Integer ReservationNumber = null;
    private Integer ReservedNumber = null;

    /**
     * Leaves every field null, ready for setter-based filling.
     */
    public ScheduleItemBean() {
    }

    /**
     * Takes the fourteen values in field order and stores each as given, nulls included.
     * reservationNumber and reservedNumber come last and are both Integer, so swapping them at a
     * call site still compiles.
     */
    public ScheduleItemBean(Integer courseRecordId, Integer courseId, Integer memberId, Integer statusId, String reservationStartTime, String companyName, String address, String coachName, String coachImageUrl, Integer typeId, String courseName, String courseImageUrl,Integer reservationNumber, Integer reservedNumber) {
        CourseRecordId = courseRecordId;
        CourseId = courseId;
        MemberId = memberId;
        StatusId = statusId;
        ReservationStartTime = reservationStartTime;
        CompanyName = companyName;
        Address = address;
        CoachName = coachName;
        CoachImageUrl = coachImageUrl;
        TypeId = typeId;
        CourseName = courseName;
        CourseImageUrl = courseImageUrl;
        ReservationNumber = reservationNumber;
        ReservedNumber = reservedNumber;
    }

    public Integer getCourseRecordId() {
        return CourseRecordId;
    }

    public void setCourseRecordId(Integer courseRecordId) {
        CourseRecordId = courseRecordId;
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

    public String getReservationStartTime() {
        return ReservationStartTime;
    }

    public void setReservationStartTime(String reservationStartTime) {
        ReservationStartTime = reservationStartTime;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getCoachName() {
        return CoachName;
    }

    public void setCoachName(String coachName) {
        CoachName = coachName;
    }

    public String getCoachImageUrl() {
        return CoachImageUrl;
    }

    public void setCoachImageUrl(String coachImageUrl) {
        CoachImageUrl = coachImageUrl;
    }

    public Integer getTypeId() {
        return TypeId;
    }

    public void setTypeId(Integer typeId) {
        TypeId = typeId;
    }

    public String getCourseName() {
        return CourseName;
    }

    public void setCourseName(String courseName) {
        CourseName = courseName;
    }

    public String getCourseImageUrl() {
        return CourseImageUrl;
    }

    public void setCourseImageUrl(String courseImageUrl) {
        CourseImageUrl = courseImageUrl;
    }

    /**
     * Both reservation getters return boxed values; unboxing either one when it was never set
     * throws NullPointerException.
     */
    public Integer getReservationNumber() {
        return ReservationNumber;
    }

    public void setReservationNumber(Integer reservationNumber) {
        ReservationNumber = reservationNumber;
    }

    public Integer getReservedNumber() {
        return ReservedNumber;
    }

    public void setReservedNumber(Integer reservedNumber) {
        ReservedNumber = reservedNumber;
    }
}
