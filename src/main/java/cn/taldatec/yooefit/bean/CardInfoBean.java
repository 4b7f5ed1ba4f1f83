/*
 * Summarises one member card: its id and name, a main base type, an effective start and end time,
 * and five usage counters (limit, remaining, paid, consumed, refunded). It also holds a status and
 * the card's list of CardConsumeBean records. Values are only stored. The counters are not checked
 * against each other or against the record list, so RemainNumber, for example, is not recomputed
 * when records are added.
 */
package cn.taldatec.yooefit.bean;

import java.util.List;

public class CardInfoBean {

    public CardInfoBean() {
    }

    /**
     * Takes all twelve values in field order; the list is stored by reference, not copied.
     */
    public CardInfoBean(Integer memberCardId, String memberCardName, Integer mainBaseType, String effectiveStartTime, String effectiveEndTime, Integer numberLimit, Integer remainNumber, Integer paymentNumber, Integer consumedNumber, Integer refundedNumber, Integer status, List memberCardConsumeRecords) {
        MemberCardId = memberCardId;
        MemberCardName = memberCardName;
        MainBaseType = mainBaseType;
        EffectiveStartTime = effectiveStartTime;
        EffectiveEndTime = effectiveEndTime;
        NumberLimit = numberLimit;
        RemainNumber = remainNumber;
        PaymentNumber = paymentNumber;
        ConsumedNumber = consumedNumber;
        RefundedNumber = refundedNumber;
        Status = status;
        MemberCardConsumeRecords = memberCardConsumeRecords;
    }

    /**
     * Integer fields stay null when absent, so unboxing them or calling intValue() needs a null
     * check.
     */
    private Integer MemberCardId=null;
    private String MemberCardName;
    private Integer MainBaseType=null;
    /**
     * Effective times are kept as Strings; this class does not parse or compare them.
     */
    private String EffectiveStartTime;
    private String EffectiveEndTime;
    private Integer NumberLimit=null;
    private Integer RemainNumber=null;
    private Integer PaymentNumber=null;
    private Integer ConsumedNumber=null;
    private Integer RefundedNumber=null;
    /**
     * Status is an Integer whose values are not interpreted here.
     */
    private Integer Status=null;
    /**
     * The field is declared with CardConsumeBean elements, while the constructor and accessors use
     * the raw List type. Elements read through getMemberCardConsumeRecords() therefore come back
     * as Object and need a cast to CardConsumeBean.
     */
    private List<CardConsumeBean> MemberCardConsumeRecords;

    public Integer getMemberCardId() {
        return MemberCardId;
    }

    public void setMemberCardId(Integer memberCardId) {
        MemberCardId = memberCardId;
    }

    public String getMemberCardName() {
        return MemberCardName;
    }

    public void setMemberCardName(String memberCardName) {
        MemberCardName = memberCardName;
    }

    public Integer getMainBaseType() {
        return MainBaseType;
    }

    public void setMainBaseType(Integer mainBaseType) {
        MainBaseType = mainBaseType;
    }

    public String getEffectiveStartTime() {
        return EffectiveStartTime;
    }

    public void setEffectiveStartTime(String effectiveStartTime) {
        EffectiveStartTime = effectiveStartTime;
    }

    public String getEffectiveEndTime() {
        return EffectiveEndTime;
    }

    public void setEffectiveEndTime(String effectiveEndTime) {
        EffectiveEndTime = effectiveEndTime;
    }

    public Integer getNumberLimit() {
        return NumberLimit;
    }

    public void setNumberLimit(Integer numberLimit) {
        NumberLimit = numberLimit;
    }

    public Integer getRemainNumber() {
        return RemainNumber;
    }

    public void setRemainNumber(Integer remainNumber) {
        RemainNumber = remainNumber;
    }

    public Integer getPaymentNumber() {
        return PaymentNumber;
    }

    public void setPaymentNumber(Integer paymentNumber) {
        PaymentNumber = paymentNumber;
    }

    public Integer getConsumedNumber() {
        return ConsumedNumber;
    }

    public void setConsumedNumber(Integer consumedNumber) {
        ConsumedNumber = consumedNumber;
    }

    public Integer getRefundedNumber() {
        return RefundedNumber;
    }

    public void setRefundedNumber(Integer refundedNumber) {
        RefundedNumber = refundedNumber;
    }

    public Integer getStatus() {
        return Status;
    }

    public void setStatus(Integer status) {
        Status = status;
    }

    public List getMemberCardConsumeRecords() {
        // Returns the stored list itself, so changes made through it alter this bean's records.
        return MemberCardConsumeRecords;
    }

    public void setMemberCardConsumeRecords(List memberCardConsumeRecords) {
        MemberCardConsumeRecords = memberCardConsumeRecords;
    }
}
