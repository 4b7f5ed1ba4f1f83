/*
 * Holds the state of one course record: ids, dates and times, company and coach details, the Real*
 * values, a remark, member cards and plan items. It declares no constructor, so the implicit
 * no-argument one leaves every field null. Values then arrive through setters or through
 * reflective filling such as Gson. Each field has one getter and one setter that store and return
 * it unchanged, with no checks or derived values.
 */
package cn.taldatec.yooefit.bean;

import java.util.List;

public class ReserveStatusBean {
    /**
     * Every Integer field starts as null, so an absent value stays null instead of becoming 0. A
     * caller that unboxes one into an int gets a NullPointerException if it was never set.
     */
    private Integer CourseRecordId = null;
    private Integer CourseId = null;
    private Integer MemberId = null;
    private Integer StatusId = null;
    /**
     * CoachReservationDate and Date are separate strings with no link enforced here; setting one
     * leaves the other untouched.
     */
    private String CoachReservationDate;
    private String Date;
    private String ReservationStartTime;
    /**
     * TotalTime is stored as given and is not derived from ReservationStartTime or any other
     * field.
     */
    private Integer TotalTime = null;
    private Integer CompanyId = null;
    private Integer CoachId= null;
    private Integer TypeId= null;
    /**
     * Items and MemberCards are typed, so Gson fills them with PlanItemBean and MemberCardsBean;
     * their getters still return raw Lists.
     */
    private List<PlanItemBean> Items;
    private String CompanyName;
    private String Address;
    private String CoachName;
    private String CoachImageUrl;
    private String CourseName;
    private String CourseTypeIntroduction;
    private String CourseImageUrl;
    /**
     * The Real* group sits apart from the reservation fields. RealTotalTime is not computed from
     * RealStartTime and RealEndTime, so the three can disagree if they are set separately.
     */
    private Integer RealStrength = null;
    private String RealStartTime;
    private String RealEndTime;
    private Integer RealTotalTime = null;
    private String CourseRecordRemark;
    private List<MemberCardsBean> MemberCards;
    /**
     * ReservationNumber and ReservedNumber are two independent Integers; nothing here checks one
     * against the other.
     */
    private Integer ReservationNumber = null;
    private Integer ReservedNumber = null;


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

    public String getCoachReservationDate() {
        return CoachReservationDate;
    }

    public void setCoachReservationDate(String coachReservationDate) {
        CoachReservationDate = coachReservationDate;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getReservationStartTime() {
        return ReservationStartTime;
    }

    public void setReservationStartTime(String reservationStartTime) {
        ReservationStartTime = reservationStartTime;
    }

    public Integer getTotalTime() {
        return TotalTime;
    }

    public void setTotalTime(Integer totalTime) {
        TotalTime = totalTime;
    }

    public Integer getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(Integer companyId) {
        CompanyId = companyId;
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

    public Integer getCoachId() {
        return CoachId;
    }

    public void setCoachId(Integer coachId) {
        CoachId = coachId;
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

    public String getCourseTypeIntroduction() {
        return CourseTypeIntroduction;
    }

    public void setCourseTypeIntroduction(String courseTypeIntroduction) {
        CourseTypeIntroduction = courseTypeIntroduction;
    }

    public String getCourseImageUrl() {
        return CourseImageUrl;
    }

    public void setCourseImageUrl(String courseImageUrl) {
        CourseImageUrl = courseImageUrl;
    }

    public Integer getRealStrength() {
        return RealStrength;
    }

    public void setRealStrength(Integer realStrength) {
        RealStrength = realStrength;
    }

    public String getRealStartTime() {
        return RealStartTime;
    }

    public void setRealStartTime(String realStartTime) {
        RealStartTime = realStartTime;
    }

    public String getRealEndTime() {
        return RealEndTime;
    }

    public void setRealEndTime(String realEndTime) {
        RealEndTime = realEndTime;
    }

    public Integer getRealTotalTime() {
        return RealTotalTime;
    }

    public void setRealTotalTime(Integer realTotalTime) {
        RealTotalTime = realTotalTime;
    }

    public String getCourseRecordRemark() {
        return CourseRecordRemark;
    }

    public void setCourseRecordRemark(String courseRecordRemark) {
        CourseRecordRemark = courseRecordRemark;
    }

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

    /**
     * Returns the stored list object itself, raw-typed, so callers must cast its elements. A cast
     * to MemberCardsBean holds only if every setMemberCards call supplied MemberCardsBean
     * elements.
     */
    public List getMemberCards() {
        return MemberCards;
    }

    /**
     * Takes a raw List, so the compiler does not check element types. Pass only MemberCardsBean
     * elements, or later casts in callers can throw ClassCastException.
     */
    public void setMemberCards(List memberCards) {
        MemberCards = memberCards;
    }

    /**
     * Handles the raw list the same way as getMemberCards, with PlanItemBean as the expected
     * element type.
     */
    public List getItems() {
        return Items;
    }

    /**
     * Takes a raw List like setMemberCards. The list is stored as is, not copied, so later changes
     * the caller makes to it show through getItems.
     */
    public void setItems(List items) {
        Items = items;
    }
}
