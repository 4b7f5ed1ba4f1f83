/*
 * Holds one consumption record of a member card. It carries record and serial ids, a consume type,
 * the member and card it belongs to, a linked course record, name and detail text, a remaining
 * count, a remark and a creation date. Numeric fields are boxed Integers, so a missing value stays
 * null instead of becoming 0. It offers an empty constructor and an all-fields constructor, with a
 * getter and setter for each of the eleven fields and no logic.
 */
package cn.taldatec.yooefit.bean;

public class CardConsumeBean {
    /**
     * The explicit = null is the same as the default for a reference field.
     */
    private Integer ConsumeRecordId = null;
    private String SerialNumber;
    private Integer ConsumeType = null;
    private Integer ConsumeMemberId = null;
    private Integer MemberCardId = null;

    public CardConsumeBean() {
    }

    /**
     * Argument order follows the fields: the ids first, then CourseRecordId, the two texts,
     * RemainNumber, Remark and CreateDate. Swapping two Integer or two String arguments still
     * compiles but stores the values in the wrong fields.
     */
    public CardConsumeBean(Integer consumeRecordId, String serialNumber, Integer consumeType, Integer consumeMemberId, Integer memberCardId, Integer courseRecordId, String consumeName, String consumeDetail, Integer remainNumber, String remark, String createDate) {
        ConsumeRecordId = consumeRecordId;
        SerialNumber = serialNumber;
        ConsumeType = consumeType;
        ConsumeMemberId = consumeMemberId;
        MemberCardId = memberCardId;
        CourseRecordId = courseRecordId;
        ConsumeName = consumeName;
        ConsumeDetail = consumeDetail;
        RemainNumber = remainNumber;
        Remark = remark;
        CreateDate = createDate;
    }

    /**
     * These are declared after the constructor, but field initializers run before any constructor
     * body, so these = null initializers never overwrite values the constructor sets.
     */
    private Integer CourseRecordId = null;
    private String ConsumeName;
    private String ConsumeDetail;
    private Integer RemainNumber = null;
    private String Remark;
    private String CreateDate;

    public Integer getConsumeRecordId() {
        return ConsumeRecordId;
    }

    public void setConsumeRecordId(Integer consumeRecordId) {
        ConsumeRecordId = consumeRecordId;
    }

    public String getSerialNumber() {
        return SerialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        SerialNumber = serialNumber;
    }

    public Integer getConsumeType() {
        return ConsumeType;
    }

    public void setConsumeType(Integer consumeType) {
        ConsumeType = consumeType;
    }

    public Integer getConsumeMemberId() {
        return ConsumeMemberId;
    }

    public void setConsumeMemberId(Integer consumeMemberId) {
        ConsumeMemberId = consumeMemberId;
    }

    public Integer getMemberCardId() {
        return MemberCardId;
    }

    public void setMemberCardId(Integer memberCardId) {
        MemberCardId = memberCardId;
    }

    public Integer getCourseRecordId() {
        return CourseRecordId;
    }

    public void setCourseRecordId(Integer courseRecordId) {
        CourseRecordId = courseRecordId;
    }

    public String getConsumeName() {
        return ConsumeName;
    }

    public void setConsumeName(String consumeName) {
        ConsumeName = consumeName;
    }

    public String getConsumeDetail() {
        return ConsumeDetail;
    }

    public void setConsumeDetail(String consumeDetail) {
        ConsumeDetail = consumeDetail;
    }

    /**
     * Unboxing RemainNumber to int while it is null throws NullPointerException.
     */
    public Integer getRemainNumber() {
        return RemainNumber;
    }

    public void setRemainNumber(Integer remainNumber) {
        RemainNumber = remainNumber;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }
}
