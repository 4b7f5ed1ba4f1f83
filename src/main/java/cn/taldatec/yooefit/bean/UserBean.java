/*
 * Holds one member's profile as plain fields with getters and setters, and lets Android pass it
 * between components as a Parcelable. writeToParcel flattens the fields in a fixed sequence, and
 * CREATOR rebuilds a new instance through the no-argument constructor by reading them back in that
 * same sequence. Age and both dates are kept as strings, so nothing is parsed or validated here.
 * The two booleans travel as one byte each and the two Integer fields as ints.
 */
package cn.taldatec.yooefit.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserBean implements Parcelable{
	
	Integer MemberId;
	String MemberName;
	String Telephone;
	String Password;
	/**
	 * Sex and Status have no null state; a freshly built bean holds false for both.
	 */
	boolean Sex;
	String Age;
	String Hometown;
	String Address;
	String Occupation;
	String Signature;
	String ImageUrl;
	String CreateDate;
	String UpdateDate;
	String RegistrationId;
	Integer PhoneType;
	boolean Status;
	
	public boolean isStatus() {
		return Status;
	}
	public void setStatus(boolean status) {
		Status = status;
	}
	/**
	 * Copies each argument into its field unchanged, with no checks or conversion.
	 */
	public UserBean(Integer memberId, String memberName, String telephone,
			String password, boolean sex, String age, String hometown,
			String address, String occupation, String signature,
			String imageUrl, String createDate, String updateDate,
			String registrationId, Integer phoneType, boolean status) {
		super();
		MemberId = memberId;
		MemberName = memberName;
		Telephone = telephone;
		Password = password;
		Sex = sex;
		Age = age;
		Hometown = hometown;
		Address = address;
		Occupation = occupation;
		Signature = signature;
		ImageUrl = imageUrl;
		CreateDate = createDate;
		UpdateDate = updateDate;
		RegistrationId = registrationId;
		PhoneType = phoneType;
		Status = status;
	}
	/**
	 * Leaves every field at its default (null, or false for the booleans); CREATOR uses it and
	 * then fills the fields directly.
	 */
	public UserBean() {
		super();
	}
	public String getRegistrationId() {
		return RegistrationId;
	}
	public void setRegistrationId(String registrationId) {
		RegistrationId = registrationId;
	}
	public Integer getMemberId() {
		return MemberId;
	}
	public void setMemberId(Integer memberId) {
		MemberId = memberId;
	}
	public String getMemberName() {
		return MemberName;
	}
	public void setMemberName(String memberName) {
		MemberName = memberName;
	}
	public String getTelephone() {
		return Telephone;
	}
	public void setTelephone(String telephone) {
		Telephone = telephone;
	}
	public String getPassword() {
		return Password;
	}
	public void setPassword(String password) {
		Password = password;
	}
	public boolean getSex() {
		return Sex;
	}
	public void setSex(boolean sex) {
		Sex = sex;
	}
	public String getAge() {
		return Age;
	}
	public void setAge(String age) {
		Age = age;
	}
	public String getHometown() {
		return Hometown;
	}
	public void setHometown(String hometown) {
		Hometown = hometown;
	}
	public String getAddress() {
		return Address;
	}
	public void setAddress(String address) {
		Address = address;
	}
	public String getOccupation() {
		return Occupation;
	}
	public void setOccupation(String occupation) {
		Occupation = occupation;
	}
	public String getSignature() {
		return Signature;
	}
	public void setSignature(String signature) {
		Signature = signature;
	}
	public String getImageUrl() {
		return ImageUrl;
	}
	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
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
	public Integer getPhoneType() {
		return PhoneType;
	}
	public void setPhoneType(Integer phoneType) {
		PhoneType = phoneType;
	}
	/**
	 * No file descriptors are written, so the content flags are 0.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(Address);
		dest.writeString(Age);
		dest.writeString(CreateDate);
		dest.writeString(Hometown);
		dest.writeString(ImageUrl);
		// writeInt takes a primitive, so MemberId is unboxed here and must be non-null; the same
		// holds for PhoneType below.
		dest.writeInt(MemberId);
		dest.writeString(MemberName);
		dest.writeString(Occupation);
		dest.writeString(Password);
		// true is written as 1 and false as 0.
		dest.writeByte((byte) (Sex?1:0));
		dest.writeString(Signature);
		dest.writeString(Telephone);
		dest.writeString(UpdateDate);
		dest.writeString(RegistrationId);
		dest.writeInt(PhoneType);
		dest.writeByte((byte) (Status?1:0));
	}
	
	/**
	 * Rebuilds a bean in writeToParcel's sequence; strings written as null come back as null,
	 * while both ints always come back as non-null boxes.
	 */
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {   
		public UserBean createFromParcel(Parcel in) {   
		UserBean bean = new UserBean();
				bean.Address = in.readString();
				bean.Age = in.readString();
				bean.CreateDate = in.readString();
				bean.Hometown = in.readString();
				bean.ImageUrl = in.readString();
				bean.MemberId = in.readInt();
				bean.MemberName = in.readString();
				bean.Occupation = in.readString();
				bean.Password = in.readString();
				bean.Sex = in.readByte() != 0;
				bean.Signature = in.readString();
				bean.Telephone = in.readString();
				bean.UpdateDate = in.readString();
				bean.RegistrationId = in.readString();
				bean.PhoneType = in.readInt();
				// Any non-zero byte reads as true, matching the 1 written for true.
				bean.Status = in.readByte() == 0?false:true;
		return bean;
		}   

		// Returns a null-filled array of the requested length, as the Parcelable contract expects.
		public UserBean[] newArray(int size) {   
		return new UserBean[size];   
		}   
		};   

    
}
