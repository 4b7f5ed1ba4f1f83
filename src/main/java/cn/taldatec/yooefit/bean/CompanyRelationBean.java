/*
 * Links a member to a company through the company's id, name and image URL, the member's id and
 * number, a relation status, two timestamps and a pinyin sort initial. It has only constructors,
 * getters, setters and a toString that prints every field.
 */
package cn.taldatec.yooefit.bean;

/**
 * 会员与公司关系实体
 */
public class CompanyRelationBean {
	/**
	 * Boxed Integer ids start as null, so an unset id differs from zero, and unboxing one into an
	 * int before it is set throws NullPointerException.
	 */
	private Integer CompanyId = null;
	private String CompanyName;
	private String CompanyImgUrl;
	private Integer MemberId = null;
	private String MemberNo;
	private Integer RelatedStatus = null;
	/**
	 * Both dates are kept as strings exactly as received, and nothing here parses or compares
	 * them.
	 */
	private String UpdateDate;
	private String CreateDate;
	private String sortLetters;// 显示数据拼音的首字母

	public CompanyRelationBean() {
		
	}
	/**
	 * Arguments are positional and several neighbours share a type, such as updateDate and
	 * createDate, so swapping them still compiles without warning.
	 */
	public CompanyRelationBean(Integer companyId, String companyName, String companyImgUrl, Integer memberId,
			String memberNo, Integer relatedStatus, String updateDate, String createDate, String sortLetters) {
		CompanyId = companyId;
		CompanyName = companyName;
		CompanyImgUrl = companyImgUrl;
		MemberId = memberId;
		MemberNo = memberNo;
		RelatedStatus = relatedStatus;
		UpdateDate = updateDate;
		CreateDate = createDate;
		this.sortLetters = sortLetters;
	}
	@Override
	public String toString() {
		// String concatenation prints unset fields as the text null instead of failing.
		return "CompanyRelationBean [CompanyId=" + CompanyId + ", CompanyName=" + CompanyName + ", CompanyImgUrl="
				+ CompanyImgUrl + ", MemberId=" + MemberId + ", MemberNo=" + MemberNo + ", RelatedStatus="
				+ RelatedStatus + ", UpdateDate=" + UpdateDate + ", CreateDate=" + CreateDate + ", sortLetters="
				+ sortLetters + "]";
	}
	
	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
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

	public String getCompanyImgUrl() {
		return CompanyImgUrl;
	}

	public void setCompanyImgUrl(String companyImgUrl) {
		CompanyImgUrl = companyImgUrl;
	}

	public Integer getMemberId() {
		return MemberId;
	}

	public void setMemberId(Integer memberId) {
		MemberId = memberId;
	}

	public String getMemberNo() {
		return MemberNo;
	}

	public void setMemberNo(String memberNo) {
		MemberNo = memberNo;
	}

	public Integer getRelatedStatus() {
		return RelatedStatus;
	}

	public void setRelatedStatus(Integer relatedStatus) {
		RelatedStatus = relatedStatus;
	}

	public String getUpdateDate() {
		return UpdateDate;
	}

	public void setUpdateDate(String updateDate) {
		UpdateDate = updateDate;
	}

	public String getCreateDate() {
		return CreateDate;
	}

	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}

}
