/*
 * Describes one scheduled course. It holds identifiers, a date with start and end times, up to two
 * rest windows, an address, reservation counts, an introduction and image, and nested
 * BaseTypeBean, CompanyBean and CoachBean objects for its type, company and coach. It also keeps
 * two booleans, show and btnShow, each with its own accessor. The class only stores values and
 * derives nothing. It keeps no link between the flat ids (BaseTypeId, CompanyId, CoachId) and the
 * ids inside the nested objects, so a change to one is not reflected in the other.
 */
package cn.taldatec.yooefit.bean;

public class CallithenicsBean {
    private int CourseId;
    private String CourseNo;
    private String CourseName;
    /**
     * CompanyId, BaseTypeId and CoachId duplicate ids that are also held inside Company, BaseType
     * and Coach; the setters here change only the flat copy.
     */
    private int CompanyId;
    private int BaseTypeId;
    private int CoachId;
    /**
     * Date and times are opaque Strings. TotalTime is a separate int and is not computed from
     * StartTime and EndTime, so updating one leaves the other unchanged.
     */
    private String Date;
    private String StartTime;
    private String EndTime;
    private int TotalTime;
    /**
     * Two fixed rest windows; each start/end pair is independent, and either value stays null
     * until set.
     */
    private String RestStartTime1;
    private String RestEndTime1;
    private String RestStartTime2;
    private String RestEndTime2;
    private String Address;
    /**
     * ReservationNumber, ReservedNumber and ReservationNumberMin (below) are unrelated plain ints
     * here. Nothing enforces ReservedNumber <= ReservationNumber or the minimum, and all three
     * default to 0.
     */
    private int ReservationNumber;
    private int ReservedNumber;
    private String CourseIntroduction;
    private String ImageUrl;
    /**
     * This is a boxed Integer, unlike the other ids, so it can be null. Assigning
     * getCourseBaseTypeId() to an int while it is null throws NullPointerException.
     */
    private Integer CourseBaseTypeId;
    private int TypeId;
    /**
     * Nested objects stay null until set, so a chained call such as getCoach().getCoachName()
     * needs a null check first.
     */
    private BaseTypeBean BaseType;
    private CompanyBean Company;
    private CoachBean Coach;
    private int ReservationNumberMin;
    /**
     * Both flags default to false. show is read through getShow() and btnShow through isBtnShow(),
     * so the two accessor names differ in style.
     */
    private boolean show;
    private boolean btnShow;

    public boolean isBtnShow() {
        return btnShow;
    }

    public void setBtnShow(boolean btnShow) {
        this.btnShow = btnShow;
    }

    public boolean getShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public int getCourseId() {
        return CourseId;
    }

    public void setCourseId(int CourseId) {
        this.CourseId = CourseId;
    }

    public int getTypeId() {
        return TypeId;
    }

    public void setTypeId(int TypeId) {
        this.TypeId = TypeId;
    }

    public Integer getCourseBaseTypeId() {
        return CourseBaseTypeId;
    }

    public void setCourseBaseTypeId(Integer CourseBaseTypeId) {
        this.CourseBaseTypeId = CourseBaseTypeId;
    }

    public String getCourseNo() {
        return CourseNo;
    }

    public void setCourseNo(String CourseNo) {
        this.CourseNo = CourseNo;
    }

    public String getCourseName() {
        return CourseName;
    }

    public void setCourseName(String CourseName) {
        this.CourseName = CourseName;
    }

    public int getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(int CompanyId) {
        this.CompanyId = CompanyId;
    }

    public int getBaseTypeId() {
        return BaseTypeId;
    }

    public void setBaseTypeId(int BaseTypeId) {
        this.BaseTypeId = BaseTypeId;
    }

    public int getCoachId() {
        return CoachId;
    }

    public void setCoachId(int CoachId) {
        this.CoachId = CoachId;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String Date) {
        this.Date = Date;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String StartTime) {
        this.StartTime = StartTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String EndTime) {
        this.EndTime = EndTime;
    }

    public int getTotalTime() {
        return TotalTime;
    }

    public void setTotalTime(int TotalTime) {
        this.TotalTime = TotalTime;
    }

    public String getRestStartTime1() {
        return RestStartTime1;
    }

    public void setRestStartTime1(String RestStartTime1) {
        this.RestStartTime1 = RestStartTime1;
    }

    public String getRestEndTime1() {
        return RestEndTime1;
    }

    public void setRestEndTime1(String RestEndTime1) {
        this.RestEndTime1 = RestEndTime1;
    }

    public String getRestStartTime2() {
        return RestStartTime2;
    }

    public void setRestStartTime2(String RestStartTime2) {
        this.RestStartTime2 = RestStartTime2;
    }

    public String getRestEndTime2() {
        return RestEndTime2;
    }

    public void setRestEndTime2(String RestEndTime2) {
        this.RestEndTime2 = RestEndTime2;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public int getReservationNumber() {
        return ReservationNumber;
    }

    public void setReservationNumber(int ReservationNumber) {
        this.ReservationNumber = ReservationNumber;
    }

    public int getReservedNumber() {
        return ReservedNumber;
    }

    public void setReservedNumber(int ReservedNumber) {
        this.ReservedNumber = ReservedNumber;
    }

    public int getReservationNumberMin() {
        return ReservationNumberMin;
    }

    public void setReservationNumberMin(int ReservationNumberMin) {
        this.ReservationNumberMin = ReservationNumberMin;
    }

    public String getCourseIntroduction() {
        return CourseIntroduction;
    }

    public void setCourseIntroduction(String CourseIntroduction) {
        this.CourseIntroduction = CourseIntroduction;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public BaseTypeBean getBaseType() {
        return BaseType;
    }

    public void setBaseType(BaseTypeBean BaseType) {
        this.BaseType = BaseType;
    }

    public CompanyBean getCompany() {
        return Company;
    }

    /**
     * Replaces the whole CompanyBean reference; the flat CompanyId field keeps its old value.
     */
    public void setCompany(CompanyBean Company) {
        this.Company = Company;
    }

    public CoachBean getCoach() {
        return Coach;
    }

    /**
     * Stores the given CoachBean reference as is, without copying, so later changes to that object
     * show through getCoach().
     */
    public void setCoach(CoachBean Coach) {
        this.Coach = Coach;
    }

    /**
     * Although it sits after the nested-object accessors, this sets the course's own ImageUrl, not
     * the one inside Company or Coach.
     */
    public void setImageUrl(String ImageUrl) {
        this.ImageUrl = ImageUrl;
    }

    /**
     * Static nested, so it holds no reference to an enclosing course and can be built on its own.
     */
    public static class BaseTypeBean {
        private int BaseTypeId;
        private int BaseContentId;
        /**
         * BaseContentId is a second id beside BaseTypeId; BaseTypeContent is a String stored as
         * given.
         */
        private String BaseTypeContent;

        public int getBaseContentId() {
            return BaseContentId;
        }

        public void setBaseContentId(int BaseContentId) {
            this.BaseContentId = BaseContentId;
        }

        public int getBaseTypeId() {
            return BaseTypeId;
        }

        public void setBaseTypeId(int BaseTypeId) {
            this.BaseTypeId = BaseTypeId;
        }

        public String getBaseTypeContent() {
            return BaseTypeContent;
        }

        public void setBaseTypeContent(String BaseTypeContent) {
            this.BaseTypeContent = BaseTypeContent;
        }
    }

    /**
     * Company data embedded in a course. It is independent of AddressItemBean even though several
     * field names match.
     */
    public static class CompanyBean {
        private int CompanyId;
        /**
         * CompanyNo is an int here, whereas AddressItemBean stores CompanyNo as a String, so
         * values cannot be copied between the two without conversion.
         */
        private int CompanyNo;
        private String CompanyName;
        private int CompanyTypeId;
        private String ImageUrl;
        private String Address;
        private String Password;
        private String CreateDate;

        public int getCompanyId() {
            return CompanyId;
        }

        public void setCompanyId(int CompanyId) {
            this.CompanyId = CompanyId;
        }

        public int getCompanyNo() {
            return CompanyNo;
        }

        public void setCompanyNo(int CompanyNo) {
            this.CompanyNo = CompanyNo;
        }

        public String getCompanyName() {
            return CompanyName;
        }

        public void setCompanyName(String CompanyName) {
            this.CompanyName = CompanyName;
        }

        public int getCompanyTypeId() {
            return CompanyTypeId;
        }

        public void setCompanyTypeId(int CompanyTypeId) {
            this.CompanyTypeId = CompanyTypeId;
        }

        public String getImageUrl() {
            return ImageUrl;
        }

        /**
         * This ImageUrl is separate from the course-level one; each must be set on its own object.
         */
        public void setImageUrl(String ImageUrl) {
            this.ImageUrl = ImageUrl;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public String getPassword() {
            return Password;
        }

        public void setPassword(String Password) {
            this.Password = Password;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String CreateDate) {
            this.CreateDate = CreateDate;
        }
    }

    /**
     * Coach data embedded in a course. Like the other two nested classes, it is static and holds
     * only stored values.
     */
    public static class CoachBean {
        private int CoachId;
        private String CoachName;
        private String Telephone;
        private String Password;
        /**
         * Sex is a boolean and Age a String; neither is interpreted here.
         */
        private boolean Sex;
        private String Age;
        private String Hometown;
        private String Signature;
        private String ImageUrl;
        /**
         * Both timestamps are Strings changed only through their setters; nothing updates
         * UpdateDate automatically.
         */
        private String CreateDate;
        private String UpdateDate;

        public int getCoachId() {
            return CoachId;
        }

        public void setCoachId(int CoachId) {
            this.CoachId = CoachId;
        }

        public String getCoachName() {
            return CoachName;
        }

        public void setCoachName(String CoachName) {
            this.CoachName = CoachName;
        }

        public Object getTelephone() {
            return Telephone;
        }

        public void setTelephone(String Telephone) {
            this.Telephone = Telephone;
        }

        public String getPassword() {
            return Password;
        }

        public void setPassword(String Password) {
            this.Password = Password;
        }

        public boolean isSex() {
            return Sex;
        }

        public void setSex(boolean Sex) {
            this.Sex = Sex;
        }

        public String getAge() {
            return Age;
        }

        public void setAge(String Age) {
            this.Age = Age;
        }

        public String getHometown() {
            return Hometown;
        }

        public void setHometown(String Hometown) {
            this.Hometown = Hometown;
        }

        public String getSignature() {
            return Signature;
        }

        public void setSignature(String Signature) {
            this.Signature = Signature;
        }

        public String getImageUrl() {
            return ImageUrl;
        }

        public void setImageUrl(String ImageUrl) {
            this.ImageUrl = ImageUrl;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String CreateDate) {
            this.CreateDate = CreateDate;
        }

        public String getUpdateDate() {
            return UpdateDate;
        }

        public void setUpdateDate(String UpdateDate) {
            this.UpdateDate = UpdateDate;
        }
    }
}
