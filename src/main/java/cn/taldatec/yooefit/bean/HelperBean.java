/*
 * Holds one consumption record: the course record and member card it refers to, a consume type,
 * name and detail, the company, a remark and a creation date. It is filled either through the
 * all-field constructor or field by field with setters.
 */
package cn.taldatec.yooefit.bean;

/**
 * 消费记录实体
 *
 */
public class HelperBean {
	/**
	 * All three ids are boxed Integers that start as null, so unboxing one before it is set throws
	 * NullPointerException.
	 */
	private Integer CourseRecordId = null;
	private Integer ConsumeType = null;
	private Integer MemberCardId = null;
	private String MemberCardName;
	private String ConsumeName;
	private String ConsumeDetail;
	private String CompanyName;
	private String Remark;
	/**
	 * Kept as the raw string, and nothing here parses it.
	 */
	private String CreateDate;

	/**
	 * Leaves every field null.
	 */
	public HelperBean() {
		
	}

	/**
	 * Parameters follow field order, and adjacent parameters of the same type, such as consumeName
	 * and consumeDetail, still compile if swapped.
	 */
	public HelperBean(Integer courseRecordId, Integer consumeType, Integer memberCardId, String memberCardName,
			String consumeName, String consumeDetail, String companyName, String remark, String createDate) {
		CourseRecordId = courseRecordId;
		ConsumeType = consumeType;
		MemberCardId = memberCardId;
		MemberCardName = memberCardName;
		ConsumeName = consumeName;
		ConsumeDetail = consumeDetail;
		CompanyName = companyName;
		Remark = remark;
		CreateDate = createDate;
	}

	public Integer getCourseRecordId() {
		return CourseRecordId;
	}

	public void setCourseRecordId(Integer courseRecordId) {
		CourseRecordId = courseRecordId;
	}

	public Integer getConsumeType() {
		return ConsumeType;
	}

	public void setConsumeType(Integer consumeType) {
		ConsumeType = consumeType;
	}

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

	public String getCompanyName() {
		return CompanyName;
	}

	public void setCompanyName(String companyName) {
		CompanyName = companyName;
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
