/*
 * Holds a personal-trainer reservation item in two independent groups of fields. The capitalized
 * course fields are set by the 26-argument constructor and their setters. The six lowercase
 * display fields (type, time, coach, tag, portrait, show) are set by the six-argument constructor.
 * Only the display group is parceled, so every course field of an unparceled copy is null.
 * getCoach and setCoach belong to the display group, even though the course group also has a Coach
 * field.
 */
package cn.taldatec.yooefit.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ReservationItemPersonalTrainerBean implements Parcelable {
    /**
     * createFromParcel starts from the no-argument constructor and reads portrait, show, tag,
     * time, coach, then type. This order must match writeToParcel exactly, because values are
     * matched by position only.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

        @Override
        public ReservationItemPersonalTrainerBean[] newArray(int size) {
            return new ReservationItemPersonalTrainerBean[size];
        }

        @Override
        public ReservationItemPersonalTrainerBean createFromParcel(
                Parcel source) {
            ReservationItemPersonalTrainerBean info = new ReservationItemPersonalTrainerBean();
            info.portrait = source.readString();
            // Any nonzero byte means true; writeToParcel writes 1 for true and 0 for false.
            info.show = source.readByte() != 0;
            info.tag = source.readString();
            info.time = source.readString();
            info.coach = source.readString();
            info.type = source.readString();
            return info;
        }
    };

    /**
     * None of the capitalized fields from here down to Items is written to the parcel; after
     * createFromParcel each of them is null.
     */
    Integer CourseId;
    Integer BaseTypeId;
    String CourseNo;
    String CourseName;
    Integer CompanyId;
    Integer CourseBaseTypeId;
    Integer CoachId;
    String Date;
    String StartTime;
    String EndTime;
    Integer TotalTime;
    /**
     * Two start/end string pairs, numbered 1 and 2, are stored as given. No code here checks that
     * a start comes before its end or that a pair is filled together.
     */
    String RestStartTime1;
    String RestEndTime1;
    String RestStartTime2;
    String RestEndTime2;
    String Address;
    /**
     * ReservationNumber and ReservationNumberMin are stored independently; nothing here keeps one
     * at or below the other.
     */
    Integer ReservationNumber;
    Integer ReservationNumberMin;
    String CourseIntroduction;
    String ImageUrl;
    String CourseBaseType;
    String CreateDate;
    String UpdateDate;
    String Company;
    /**
     * Coach is the only course field the code never reads. getCoach and setCoach touch the
     * lowercase coach field instead.
     */
    String Coach;
    /**
     * Items is a plain String here, not a list as in ReserveStatusBean; any structure inside it is
     * left to the caller.
     */
    String Items;

    public Integer getCourseId() {
        return CourseId;
    }

    public void setCourseId(Integer courseId) {
        CourseId = courseId;
    }

    public Integer getBaseTypeId() {
        return BaseTypeId;
    }

    public void setBaseTypeId(Integer baseTypeId) {
        BaseTypeId = baseTypeId;
    }

    public String getCourseNo() {
        return CourseNo;
    }

    public void setCourseNo(String courseNo) {
        CourseNo = courseNo;
    }

    public String getCourseName() {
        return CourseName;
    }

    public void setCourseName(String courseName) {
        CourseName = courseName;
    }

    public Integer getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(Integer companyId) {
        CompanyId = companyId;
    }

    public Integer getCourseBaseTypeId() {
        return CourseBaseTypeId;
    }

    public void setCourseBaseTypeId(Integer courseBaseTypeId) {
        CourseBaseTypeId = courseBaseTypeId;
    }

    public Integer getCoachId() {
        return CoachId;
    }

    public void setCoachId(Integer coachId) {
        CoachId = coachId;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public Integer getTotalTime() {
        return TotalTime;
    }

    public void setTotalTime(Integer totalTime) {
        TotalTime = totalTime;
    }

    public String getRestStartTime1() {
        return RestStartTime1;
    }

    public void setRestStartTime1(String restStartTime1) {
        RestStartTime1 = restStartTime1;
    }

    public String getRestEndTime1() {
        return RestEndTime1;
    }

    public void setRestEndTime1(String restEndTime1) {
        RestEndTime1 = restEndTime1;
    }

    public String getRestStartTime2() {
        return RestStartTime2;
    }

    public void setRestStartTime2(String restStartTime2) {
        RestStartTime2 = restStartTime2;
    }

    public String getRestEndTime2() {
        return RestEndTime2;
    }

    public void setRestEndTime2(String restEndTime2) {
        RestEndTime2 = restEndTime2;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public Integer getReservationNumber() {
        return ReservationNumber;
    }

    public void setReservationNumber(Integer reservationNumber) {
        ReservationNumber = reservationNumber;
    }

    public Integer getReservationNumberMin() {
        return ReservationNumberMin;
    }

    public void setReservationNumberMin(Integer reservationNumberMin) {
        ReservationNumberMin = reservationNumberMin;
    }

    public String getCourseIntroduction() {
        return CourseIntroduction;
    }

    public void setCourseIntroduction(String courseIntroduction) {
        CourseIntroduction = courseIntroduction;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getCourseBaseType() {
        return CourseBaseType;
    }

    public void setCourseBaseType(String courseBaseType) {
        CourseBaseType = courseBaseType;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getUpdateDate() {
        return UpdateDate;
    }

    public void setUpdateDate(String updateDate) {
        UpdateDate = updateDate;
    }

    public String getCompany() {
        return Company;
    }

    public void setCompany(String company) {
        Company = company;
    }

    public String getItems() {
        return Items;
    }

    public void setItems(String items) {
        Items = items;
    }

    /**
     * Fills only the course group; the display fields keep their defaults (null strings,
     * show=false). The coach argument goes into the capitalized Coach field, which no getter
     * reads, so getCoach returns null on a bean built here until setCoach is called.
     */
    public ReservationItemPersonalTrainerBean(Integer courseId, Integer baseTypeId, String courseNo, String courseName, Integer companyId, Integer courseBaseTypeId, Integer coachId, String date, String startTime, String endTime, Integer totalTime, String restStartTime1, String restEndTime1, String restStartTime2, String restEndTime2, String address, Integer reservationNumber, Integer reservationNumberMin, String courseIntroduction, String imageUrl, String courseBaseType, String createDate, String updateDate, String company, String coach, String items) {
        CourseId = courseId;
        BaseTypeId = baseTypeId;
        CourseNo = courseNo;
        CourseName = courseName;
        CompanyId = companyId;
        CourseBaseTypeId = courseBaseTypeId;
        CoachId = coachId;
        Date = date;
        StartTime = startTime;
        EndTime = endTime;
        TotalTime = totalTime;
        RestStartTime1 = restStartTime1;
        RestEndTime1 = restEndTime1;
        RestStartTime2 = restStartTime2;
        RestEndTime2 = restEndTime2;
        Address = address;
        ReservationNumber = reservationNumber;
        ReservationNumberMin = reservationNumberMin;
        CourseIntroduction = courseIntroduction;
        ImageUrl = imageUrl;
        CourseBaseType = courseBaseType;
        CreateDate = createDate;
        UpdateDate = updateDate;
        Company = company;
        Coach = coach;
        Items = items;
    }

    /**
     * Fills only the six display fields, which are exactly the parceled ones. Every course field
     * stays null, so getCourseId and the other capitalized getters return null.
     */
    public ReservationItemPersonalTrainerBean(String type, String time,
                                              String coach, String tag, String portrait, boolean show) {
        this.type = type;
        this.time = time;
        this.coach = coach;
        this.tag = tag;
        this.portrait = portrait;
        this.show = show;
    }
    /**
     * show is the only boolean in the display group and is parceled as one byte right after
     * portrait.
     */
    public boolean getShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    /**
     * These six display fields make up the whole parceled state of the bean.
     */
    String type;
    String time;
    String coach;
    String tag;
    String portrait;
    boolean show;

    /**
     * Required by createFromParcel, which builds an empty bean and then assigns the display fields
     * directly.
     */
    public ReservationItemPersonalTrainerBean() {
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public String getCoach() {
        return coach;
    }

    public void setCoach(String coach) {
        this.coach = coach;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes portrait, show, tag, time, coach, type, the order createFromParcel reads. For
        // example, inserting a new string between tag and time here without the same insertion
        // there would hand the time value to the new field and leave everything after it one slot
        // off.
        dest.writeString(portrait);
        dest.writeByte((byte) (show ? 1 : 0));
        dest.writeString(tag);
        dest.writeString(time);
        dest.writeString(coach);
        dest.writeString(type);
    }
}
