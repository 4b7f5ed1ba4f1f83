/*
 * Records one leave period on a member card. It holds its own id, the card and member ids, start
 * and end dates, and three counts (LeaveNumber, LeavePeriod, LeavedNumber). It also holds charge
 * and status flags, a remark and create/update dates. It has an empty constructor, an all-fields
 * constructor and a getter/setter per field, with no checks or calculations.
 */
package cn.taldatec.yooefit.bean;

public class CardLeaveBean {
    public CardLeaveBean() {
    }

    /**
     * Takes thirteen values in field order. The two booleans sit between LeavedNumber and Remark,
     * so swapping one of them with an Integer argument fails to compile. Swapping the two adjacent
     * String dates compiles silently.
     */
    public CardLeaveBean(Integer memberCardLeaveId, Integer memberCardId, Integer memberId, String leaveStartDate, String leaveEndDate, Integer leaveNumber, Integer leavePeriod, Integer leavedNumber, boolean charge, boolean status, String remark, String createDate, String updateDate) {
        MemberCardLeaveId = memberCardLeaveId;
        MemberCardId = memberCardId;
        MemberId = memberId;
        LeaveStartDate = leaveStartDate;
        LeaveEndDate = leaveEndDate;
        LeaveNumber = leaveNumber;
        LeavePeriod = leavePeriod;
        LeavedNumber = leavedNumber;
        Charge = charge;
        Status = status;
        Remark = remark;
        CreateDate = createDate;
        UpdateDate = updateDate;
    }

    /**
     * Ids and counts are boxed Integers and may be null; unboxing a null one throws
     * NullPointerException.
     */
    private Integer MemberCardLeaveId=null;
    private Integer MemberCardId=null;
    private Integer MemberId=null;
    /**
     * Dates are plain Strings. LeaveEndDate is not checked to follow LeaveStartDate, and
     * LeavePeriod is not derived from them.
     */
    private String LeaveStartDate;
    private String LeaveEndDate;
    private Integer LeaveNumber=null;
    private Integer LeavePeriod=null;
    private Integer LeavedNumber=null;
    /**
     * Unlike the Integer fields, these are primitive booleans that default to false, so an unset
     * flag reads as false rather than null.
     */
    private boolean Charge;
    private boolean Status;
    private String Remark;
    private String CreateDate;
    private String UpdateDate;

    public Integer getMemberCardLeaveId() {
        return MemberCardLeaveId;
    }

    public void setMemberCardLeaveId(Integer memberCardLeaveId) {
        MemberCardLeaveId = memberCardLeaveId;
    }

    public Integer getMemberCardId() {
        return MemberCardId;
    }

    public void setMemberCardId(Integer memberCardId) {
        MemberCardId = memberCardId;
    }

    public Integer getMemberId() {
        return MemberId;
    }

    public void setMemberId(Integer memberId) {
        MemberId = memberId;
    }

    public String getLeaveStartDate() {
        return LeaveStartDate;
    }

    public void setLeaveStartDate(String leaveStartDate) {
        LeaveStartDate = leaveStartDate;
    }

    public String getLeaveEndDate() {
        return LeaveEndDate;
    }

    public void setLeaveEndDate(String leaveEndDate) {
        LeaveEndDate = leaveEndDate;
    }

    public Integer getLeaveNumber() {
        return LeaveNumber;
    }

    public void setLeaveNumber(Integer leaveNumber) {
        LeaveNumber = leaveNumber;
    }

    public Integer getLeavePeriod() {
        return LeavePeriod;
    }

    public void setLeavePeriod(Integer leavePeriod) {
        LeavePeriod = leavePeriod;
    }

    public Integer getLeavedNumber() {
        return LeavedNumber;
    }

    public void setLeavedNumber(Integer leavedNumber) {
        LeavedNumber = leavedNumber;
    }

    public boolean isCharge() {
        return Charge;
    }

    public void setCharge(boolean charge) {
        Charge = charge;
    }

    /**
     * Status is read through isStatus(), following the boolean getter convention.
     */
    public boolean isStatus() {
        return Status;
    }

    public void setStatus(boolean status) {
        Status = status;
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

    public String getUpdateDate() {
        return UpdateDate;
    }

    public void setUpdateDate(String updateDate) {
        UpdateDate = updateDate;
    }
}
