/*
 * Holds one scheduled course for a member's course list: course and company identity, the coach,
 * the date with start and end times, two rest windows, the address, capacity and booking counts,
 * and description text and image. Two flags, show and btnShow, carry display state for a single
 * row. It also owns two lists, the member's usable cards as MemberCardsBean and the coach's
 * records for the day as CoachRecordBean, which the getters hand out directly.
 */
package cn.taldatec.yooefit.bean;

import java.util.List;

/**
 * 我的课程课程信息实体
 *
 */
public class CourseBean {
	/**
	 * Primitive int fields default to 0 when never set, so 0 cannot be told apart from a missing
	 * value; only CourseBaseTypeId is boxed and can be null.
	 */
	private int CourseId;// Integer 课程基础表Id
	private int TypeId;// Integer 课程类型
	private Integer CourseBaseTypeId;// Int 课程分类Id
	private String CourseNo;// String 课程编号
	private String CourseName;// String 课程名称
	private int CompanyId;// Int 公司Id
	private String CompanyName;// String 公司名称
	private int BaseTypeId;// int 课程基础表教练Id
	private int CoachId;// Int 教练表Id
	private boolean CoachMemberRelatedStatus;// Boolean 教练会员关系
	private String CoachName;// String 教练名称
	private String CoachImgUrl;// String 教练头像
	/**
	 * Date, start and end times are strings with no parsing here, and nothing here checks that
	 * StartTime comes before EndTime.
	 */
	private String Date;// 课程日期
	private String StartTime;// 开课时间
	private String EndTime;// 下课时间
	/**
	 * Minutes as an int, while CoachRecordBean keeps its TotalTime as a string, so the two cannot
	 * be compared without converting.
	 */
	private int TotalTime;// min 课总时长 min
	/**
	 * Two fixed rest windows, each a separate start and end string pair that stays null until set.
	 */
	private String RestStartTime1;// 休息时间段1开始时间
	private String RestEndTime1;// 休息时间段1结束时间
	private String RestStartTime2;// 休息时间段2开始时间
	private String RestEndTime2;// 休息时间段2结束时间
	private String Address;// String 开课地点
	/**
	 * Capacity and current bookings are independent ints; for example, 20 and 20 mean full only if
	 * a caller compares them, since nothing here keeps ReservedNumber at or below
	 * ReservationNumber.
	 */
	private int ReservationNumber;// Int 可预约人数
	private int ReservedNumber;// Int 已预约人数
	private String CourseIntroduction;// 课程详情
	private String CourseImageUrl;// 课程详情图片地址
	/**
	 * Both flags default to false and are set by callers, not derived from the counts above.
	 */
	private boolean show;// 是否已预约，为了刷新单条数据
	private boolean btnShow;// 是否显示按钮
	/**
	 * 用户可用卡信息
	 */
	private List<MemberCardsBean> MemberCards;
	/**
	 * 教练课程详情信息
	 */
	private List<CoachRecordBean> CoachDayCourseRecordTime;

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

	public void setCourseId(int courseId) {
		CourseId = courseId;
	}

	public int getTypeId() {
		return TypeId;
	}

	public void setTypeId(int typeId) {
		TypeId = typeId;
	}

	/**
	 * May return null, unlike the int getters.
	 */
	public Integer getCourseBaseTypeId() {
		return CourseBaseTypeId;
	}

	public void setCourseBaseTypeId(Integer courseBaseTypeId) {
		CourseBaseTypeId = courseBaseTypeId;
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

	public int getCompanyId() {
		return CompanyId;
	}

	public void setCompanyId(int companyId) {
		CompanyId = companyId;
	}

	public String getCompanyName() {
		return CompanyName;
	}

	public void setCompanyName(String companyName) {
		CompanyName = companyName;
	}

	public int getBaseTypeId() {
		return BaseTypeId;
	}

	public void setBaseTypeId(int baseTypeId) {
		BaseTypeId = baseTypeId;
	}

	public int getCoachId() {
		return CoachId;
	}

	public void setCoachId(int coachId) {
		CoachId = coachId;
	}

	public boolean isCoachMemberRelatedStatus() {
		return CoachMemberRelatedStatus;
	}

	public void setCoachMemberRelatedStatus(boolean coachMemberRelatedStatus) {
		CoachMemberRelatedStatus = coachMemberRelatedStatus;
	}

	public String getCoachName() {
		return CoachName;
	}

	public void setCoachName(String coachName) {
		CoachName = coachName;
	}

	public String getCoachImgUrl() {
		return CoachImgUrl;
	}

	public void setCoachImgUrl(String coachImgUrl) {
		CoachImgUrl = coachImgUrl;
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

	public int getTotalTime() {
		return TotalTime;
	}

	public void setTotalTime(int totalTime) {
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

	public int getReservationNumber() {
		return ReservationNumber;
	}

	public void setReservationNumber(int reservationNumber) {
		ReservationNumber = reservationNumber;
	}

	public int getReservedNumber() {
		return ReservedNumber;
	}

	public void setReservedNumber(int reservedNumber) {
		ReservedNumber = reservedNumber;
	}

	public String getCourseIntroduction() {
		return CourseIntroduction;
	}

	public void setCourseIntroduction(String courseIntroduction) {
		CourseIntroduction = courseIntroduction;
	}

	public String getCourseImageUrl() {
		return CourseImageUrl;
	}

	public void setCourseImageUrl(String courseImageUrl) {
		CourseImageUrl = courseImageUrl;
	}

	/**
	 * Returns the stored list itself, not a copy, so a caller's changes show up in this bean; it
	 * is null until set.
	 */
	public List getMemberCards() {
		return MemberCards;
	}

	public void setMemberCards(List memberCards) {
		MemberCards = memberCards;
	}

	/**
	 * Like the member cards getter, this returns the stored list itself, possibly null.
	 */
	public List getCoachDayCourseRecordTime() {
		return CoachDayCourseRecordTime;
	}

	public void setCoachDayCourseRecordTime(List coachDayCourseRecordTime) {
		CoachDayCourseRecordTime = coachDayCourseRecordTime;
	}

}
