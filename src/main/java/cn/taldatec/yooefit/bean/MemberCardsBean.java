/*
 * Describes one member card: its id, number and name, base type and main base type, the course
 * type and company it belongs to, several usage limits, a main card id, a validity window, a use
 * count limit with the remaining count, a remark, an image URL and a status. CourseBean holds a
 * list of these as the cards a member can use. Every numeric field is a boxed Integer that stays
 * null until set, and the class adds no logic beyond storing values.
 */
package cn.taldatec.yooefit.bean;

/**
 * 卡片信息
 *
 */
public class MemberCardsBean {
	/**
	 * Null rather than 0 marks an unset value, so callers unboxing any Integer getter into an int
	 * must check for null first or get NullPointerException.
	 */
	private Integer MemberCardId = null;
	private String MemberCardNo;
	private String MemberCardName;
	private Integer MemberCardBaseTypeId = null;
	private Integer MainBaseType = null;
	private String MemberCardBaseTypeName;
	private Integer CourseBaseTypeId = null;
	private String CourseBaseTypeName;
	private Integer CompanyId = null;
	private String CompanyName;
	/**
	 * The limit fields are plain numbers, and no meaning or range is enforced for them in this
	 * class.
	 */
	private Integer SingleUseLimit = null;
	/**
	 * GroupId is a String while the other ids are Integers, so it compares with equals, not
	 * numerically.
	 */
	private String GroupId;
	private Integer UseFormLimit = null;
	private Integer MainCardId = null;
	private Integer BranchLimit = null;
	private Integer CardType = null;
	private Integer PeriodLimit = null;
	/**
	 * Validity start and end are raw strings, and nothing here parses them or checks that the
	 * start comes before the end.
	 */
	private String EffectiveStartTime;
	private String EffectiveEndTime;
	/**
	 * NumberLimit and RemainNumber are set independently; nothing here decrements RemainNumber or
	 * keeps it within NumberLimit, so values such as 10 and 12 are stored as given.
	 */
	private Integer NumberLimit = null;
	private Integer RemainNumber = null;
	private String Remark;
	private String ImageUrl;
	private Integer Status = null;

	/**
	 * Leaves all fields null so they can be filled with setters.
	 */
	public MemberCardsBean() {
	
	}
	
	/**
	 * Takes all 24 fields by position in declaration order; many neighbours share a type, for
	 * example numberLimit and remainNumber are both Integer, so swapping them compiles and
	 * silently stores wrong values.
	 */
	public MemberCardsBean(Integer memberCardId, String memberCardNo, String memberCardName,
			Integer memberCardBaseTypeId, Integer mainBaseType, String memberCardBaseTypeName,
			Integer courseBaseTypeId, String courseBaseTypeName, Integer companyId, String companyName,
			Integer singleUseLimit, String groupId, Integer useFormLimit, Integer mainCardId, Integer branchLimit,
			Integer cardType, Integer periodLimit, String effectiveStartTime, String effectiveEndTime,
			Integer numberLimit, Integer remainNumber, String remark, String imageUrl, Integer status) {
		MemberCardId = memberCardId;
		MemberCardNo = memberCardNo;
		MemberCardName = memberCardName;
		MemberCardBaseTypeId = memberCardBaseTypeId;
		MainBaseType = mainBaseType;
		MemberCardBaseTypeName = memberCardBaseTypeName;
		CourseBaseTypeId = courseBaseTypeId;
		CourseBaseTypeName = courseBaseTypeName;
		CompanyId = companyId;
		CompanyName = companyName;
		SingleUseLimit = singleUseLimit;
		GroupId = groupId;
		UseFormLimit = useFormLimit;
		MainCardId = mainCardId;
		BranchLimit = branchLimit;
		CardType = cardType;
		PeriodLimit = periodLimit;
		EffectiveStartTime = effectiveStartTime;
		EffectiveEndTime = effectiveEndTime;
		NumberLimit = numberLimit;
		RemainNumber = remainNumber;
		Remark = remark;
		ImageUrl = imageUrl;
		// Values are stored as given, with no copying or checks.
		Status = status;
	}

	public Integer getMemberCardId() {
		return MemberCardId;
	}

	public void setMemberCardId(Integer memberCardId) {
		MemberCardId = memberCardId;
	}

	public String getMemberCardNo() {
		return MemberCardNo;
	}

	public void setMemberCardNo(String memberCardNo) {
		MemberCardNo = memberCardNo;
	}

	public String getMemberCardName() {
		return MemberCardName;
	}

	public void setMemberCardName(String memberCardName) {
		MemberCardName = memberCardName;
	}

	public Integer getMemberCardBaseTypeId() {
		return MemberCardBaseTypeId;
	}

	public void setMemberCardBaseTypeId(Integer memberCardBaseTypeId) {
		MemberCardBaseTypeId = memberCardBaseTypeId;
	}

	public Integer getMainBaseType() {
		return MainBaseType;
	}

	public void setMainBaseType(Integer mainBaseType) {
		MainBaseType = mainBaseType;
	}

	public String getMemberCardBaseTypeName() {
		return MemberCardBaseTypeName;
	}

	public void setMemberCardBaseTypeName(String memberCardBaseTypeName) {
		MemberCardBaseTypeName = memberCardBaseTypeName;
	}

	public Integer getCourseBaseTypeId() {
		return CourseBaseTypeId;
	}

	public void setCourseBaseTypeId(Integer courseBaseTypeId) {
		CourseBaseTypeId = courseBaseTypeId;
	}

	public String getCourseBaseTypeName() {
		return CourseBaseTypeName;
	}

	public void setCourseBaseTypeName(String courseBaseTypeName) {
		CourseBaseTypeName = courseBaseTypeName;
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

	public Integer getSingleUseLimit() {
		return SingleUseLimit;
	}

	public void setSingleUseLimit(Integer singleUseLimit) {
		SingleUseLimit = singleUseLimit;
	}

	public String getGroupId() {
		return GroupId;
	}

	public void setGroupId(String groupId) {
		GroupId = groupId;
	}

	public Integer getUseFormLimit() {
		return UseFormLimit;
	}

	public void setUseFormLimit(Integer useFormLimit) {
		UseFormLimit = useFormLimit;
	}

	public Integer getMainCardId() {
		return MainCardId;
	}

	public void setMainCardId(Integer mainCardId) {
		MainCardId = mainCardId;
	}

	public Integer getBranchLimit() {
		return BranchLimit;
	}

	public void setBranchLimit(Integer branchLimit) {
		BranchLimit = branchLimit;
	}

	public Integer getCardType() {
		return CardType;
	}

	public void setCardType(Integer cardType) {
		CardType = cardType;
	}

	public Integer getPeriodLimit() {
		return PeriodLimit;
	}

	public void setPeriodLimit(Integer periodLimit) {
		PeriodLimit = periodLimit;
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

	/**
	 * May return null when never set, so check for null before comparing with a number.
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

	public String getImageUrl() {
		return ImageUrl;
	}

	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}

	/**
	 * Status is returned as stored, and this class does not interpret its values.
	 */
	public Integer getStatus() {
		return Status;
	}

	public void setStatus(Integer status) {
		Status = status;
	}

}
