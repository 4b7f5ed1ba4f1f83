/*
 * Holds one company entry (ids, name, introduction, image URL, address, telephone and a
 * sortLetters string) and makes it Parcelable so it can travel through an Android Parcel.
 * writeToParcel flattens the nine fields in a fixed order. CREATOR rebuilds an instance through
 * the no-argument constructor by reading the fields back in that same order and assigning them
 * directly. No field is validated: Strings may be null and ints default to 0.
 */
package cn.taldatec.yooefit.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AddressItemBean implements Parcelable {
    /**
     * Fields are package-private so the CREATOR below can fill them without going through setters.
     */
    int CompanyId;
    String CompanyNo;
    String CompanyName;
    String Introduction;
    int CompanyTypeId;
    String ImageUrl;
    String Address;
    String Telephone;

    /**
     * Takes sortLetters as its last argument even though that field is declared further down;
     * every field is assigned and none is checked.
     */
    public AddressItemBean(int companyId, String companyNo, String companyName, String introduction, int companyTypeId, String imageUrl, String address, String telephone, String sortLetters) {
        CompanyId = companyId;
        CompanyNo = companyNo;
        CompanyName = companyName;
        Introduction = introduction;
        CompanyTypeId = companyTypeId;
        ImageUrl = imageUrl;
        Address = address;
        Telephone = telephone;
        this.sortLetters = sortLetters;
    }

    public String getTelephone() {
        return Telephone;
    }

    public void setTelephone(String telephone) {
        Telephone = telephone;
    }

    /**
     * Declared here among the accessors, but it is the last value written to and read from the
     * parcel, after Telephone.
     */
    String sortLetters;

    /**
     * Used by createFromParcel, which then assigns every field from the parcel.
     */
    public AddressItemBean() {
    }

    public int getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(int companyId) {
        CompanyId = companyId;
    }

    public String getCompanyNo() {
        return CompanyNo;
    }

    public void setCompanyNo(String companyNo) {
        CompanyNo = companyNo;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public String getIntroduction() {
        return Introduction;
    }

    public void setIntroduction(String introduction) {
        Introduction = introduction;
    }

    public int getCompanyTypeId() {
        return CompanyTypeId;
    }

    public void setCompanyTypeId(int companyTypeId) {
        CompanyTypeId = companyTypeId;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the parcel layout: an int, three Strings, an int, then four Strings.
        // Any reorder here needs the same change in createFromParcel, or every later read is
        // misaligned, for example an int read where a String was written.
        dest.writeInt(this.CompanyId);
        dest.writeString(this.CompanyNo);
        dest.writeString(this.CompanyName);
        dest.writeString(this.Introduction);
        dest.writeInt(this.CompanyTypeId);
        dest.writeString(this.ImageUrl);
        dest.writeString(this.Address);
        dest.writeString(this.Telephone);
        dest.writeString(this.sortLetters);

    }

    public static final Creator CREATOR = new Creator() {
        public AddressItemBean createFromParcel(Parcel source) {
            AddressItemBean addressItemBean = new AddressItemBean();
            addressItemBean.CompanyId = source.readInt();
            addressItemBean.CompanyNo = source.readString();
            addressItemBean.CompanyName = source.readString();
            addressItemBean.Introduction = source.readString();
            addressItemBean.CompanyTypeId = source.readInt();
            addressItemBean.ImageUrl = source.readString();
            addressItemBean.Address = source.readString();
            addressItemBean.Telephone = source.readString();
            addressItemBean.sortLetters = source.readString();
            return addressItemBean;
        }

        public AddressItemBean[] newArray(int size) {
            // Returns an array of the requested length whose elements are all null.
            return new AddressItemBean[size];
        }
    };
}
