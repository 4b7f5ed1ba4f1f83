/*
 * Carries one coach's id, name, signature, avatar URL and sort initial, and implements Parcelable
 * so Android can pass it between components. writeToParcel writes the five fields in a fixed
 * order, and the CREATOR's createFromParcel reads them back in that same order into a new
 * instance, so the two methods must always change together.
 */
package cn.taldatec.yooefit.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 教练信息类
 *
 */
public class CoachInformationBean implements Parcelable {
	/**
	 * 教练Id
	 */
	Integer CoachId = null;
	/**
	 * 教练名称
	 */
	String CoachName;
	/**
	 * 教练签名
	 */
	String Signature;
	/**
	 * 教练头像地址
	 */
	String ImageUrl;
	/**
	 * 排序用首字母
	 */
	String sortLetters;

	public CoachInformationBean() {

	}

	/**
	 * Stores the arguments as given with no checks, so a null coachId is accepted.
	 */
	public CoachInformationBean(Integer coachId, String coachName, String signature, String imageUrl,
			String sortLetters) {
		CoachId = coachId;
		CoachName = coachName;
		Signature = signature;
		ImageUrl = imageUrl;
		this.sortLetters = sortLetters;
	}

	public String getSignature() {
		return Signature;
	}

	public void setSignature(String signature) {
		Signature = signature;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}

	public Integer getCoachId() {
		return CoachId;
	}

	public void setCoachId(Integer coachId) {
		CoachId = coachId;
	}

	public String getCoachName() {
		return CoachName;
	}

	public void setCoachName(String coachName) {
		CoachName = coachName;
	}

	public String getImageUrl() {
		return ImageUrl;
	}

	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}

	@Override
	public int describeContents() {
		// Zero means the parcel holds no special objects such as file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeValue is used instead of writeInt because CoachId is a boxed Integer that may be
		// null, and writeInt would unbox it and throw NullPointerException.
		dest.writeValue(CoachId);
		// createFromParcel must read in exactly this write order, or the strings land in the wrong
		// fields.
		dest.writeString(CoachName);
		dest.writeString(Signature);
		dest.writeString(ImageUrl);
		dest.writeString(sortLetters);
	}

	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		public CoachInformationBean createFromParcel(Parcel source) {

			CoachInformationBean coachBean = new CoachInformationBean();
			// Read back as written, so a null CoachId stays null after a round trip.
			coachBean.CoachId = (Integer) source.readValue(null);
			coachBean.CoachName = source.readString();
			coachBean.Signature = source.readString();
			coachBean.ImageUrl = source.readString();
			coachBean.sortLetters = source.readString();
			return coachBean;
		}

		public CoachInformationBean[] newArray(int size) {
			return new CoachInformationBean[size];
		}
	};
}
