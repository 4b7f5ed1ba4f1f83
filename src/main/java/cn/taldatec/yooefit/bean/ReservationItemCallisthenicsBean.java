/*
 * Carries one bookable course as a Parcelable so it can be passed between Android components.
 * Getters and setters cover most course fields plus a reserve flag, while Company and Coach are
 * filled only from a parcel. writeToParcel and CREATOR.createFromParcel handle the same fourteen
 * values in the same order, so the two lists must change together.
 */
package cn.taldatec.yooefit.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ReservationItemCallisthenicsBean implements Parcelable {
    /**
     * Empty inner classes with no fields; because they are non-static, creating one needs an
     * enclosing bean instance.
     */
    public class CompanyInfo {
    }
    public class CoachInfo {
    }

    /**
     * The four Integer fields are unboxed by writeInt during parceling, so each must be non-null
     * by then or a NullPointerException is thrown.
     */
    Integer CourseId;
    String CourseName;
    Integer CompanyId;
    Integer CoachId;
    String Date;
    String StartTime;
    String EndTime;
    String Address;
    Integer ReservationNumber;
    String CourseIntroduction;
    String ImageUrl;
    String Company;
    String Coach;

    public Integer getCourseId() {
        return CourseId;
    }

    public void setCourseId(Integer courseId) {
        CourseId = courseId;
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

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    /**
     * The reserve flag starts as false and travels as the last byte of the parcel.
     */
    public boolean getReserve() {
        return reserve;
    }

    public void setReserve(boolean reserve) {
        this.reserve = reserve;
    }

    public Integer getReservationNumber() {
        return ReservationNumber;
    }

    public void setReservationNumber(Integer reservationNumber) {
        ReservationNumber = reservationNumber;
    }

    boolean reserve;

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

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This write order is the wire format. createFromParcel reads values back by position
        // only, so adding a field here without the same change there shifts every later value into
        // the wrong field.
        parcel.writeInt(CourseId);
        parcel.writeString(CourseName);
        parcel.writeInt(CompanyId);
        parcel.writeInt(CoachId);
        parcel.writeString(Date);
        parcel.writeString(StartTime);
        parcel.writeString(EndTime);
        parcel.writeString(Address);
        parcel.writeInt(ReservationNumber);
        parcel.writeString(CourseIntroduction);
        parcel.writeString(ImageUrl);
        parcel.writeString(Company);
        parcel.writeString(Coach);
        // The boolean goes out as one byte; for example, reserve=true writes 1 and false writes 0.
        parcel.writeByte((byte) (reserve ? 1 : 0));
    }

    /**
     * Raw Creator type. createFromParcel builds a fresh bean with the no-argument constructor and
     * assigns fields directly, without going through the setters.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator(){
        public ReservationItemCallisthenicsBean createFromParcel(Parcel parcel){
            ReservationItemCallisthenicsBean rs = new ReservationItemCallisthenicsBean();
            rs.CourseId=parcel.readInt();
            rs.CourseName=parcel.readString();
            rs.CompanyId=parcel.readInt();
            rs.CoachId=parcel.readInt();
            rs.Date=parcel.readString();
            rs.StartTime=parcel.readString();
            rs.EndTime=parcel.readString();
            rs.Address=parcel.readString();
            rs.ReservationNumber=parcel.readInt();
            rs.CourseIntroduction=parcel.readString();
            rs.ImageUrl=parcel.readString();
            // Company and Coach have no getters or setters here, so the parcel is the only
            // path that fills them.
            rs.Company = parcel.readString();
            rs.Coach = parcel.readString();
            // Any nonzero byte reads back as true, so the 1 written for reserve=true restores
            // true.
            rs.reserve = parcel.readByte()!=0;
            return rs;
        }
        // Returns an array of the requested length with every slot null.
        public ReservationItemCallisthenicsBean[] newArray(int size){
            return new ReservationItemCallisthenicsBean[size];
        }
    };
}
