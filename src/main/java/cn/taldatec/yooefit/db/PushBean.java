/*
 * Holds one push message, both for storage through xUtils database annotations and for passing
 * between Android components as a Parcelable. PushMessageId has no setter, and of these members
 * only createFromParcel assigns it. writeToParcel and CREATOR must handle fields in the same
 * order: id, PushMessageId, PushStatus, PushTypeId, the four strings, ContentId, then isRead as
 * one byte.
 */
package cn.taldatec.yooefit.db;

import android.os.Parcel;
import android.os.Parcelable;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NotNull;
import com.lidroid.xutils.db.annotation.Unique;

public class PushBean implements Parcelable {
    /**
     * Key column for the xUtils table, marked as required and unique.
     */
    @Id
    @NotNull
    @Unique
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * These boxed Integer fields may be null, so they are parcelled with writeValue rather than
     * writeInt.
     */
    Integer PushMessageId;
    Integer PushTypeId;
    Integer PushStatus;
    String PushTitle;
    String PushContent;
    String ImgUrl;
    String PushTime;
    Integer ContentId;
    boolean isRead;

    /**
     * Exposes the CREATOR so callers can rebuild instances from a Parcel.
     */
    public static Creator getCreator() {
        return CREATOR;
    }

    public boolean getIsRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public PushBean(){

    }
    /**
     * Leaves id at 0 and both PushMessageId and PushStatus at null. The pushType argument is
     * stored as PushTypeId.
     */
    public PushBean(Integer pushType, String pushTitle, String pushContent, String imgUrl, String pushTime, Integer contentId,boolean isRead) {
        PushTypeId = pushType;
        PushTitle = pushTitle;
        PushContent = pushContent;
        ImgUrl = imgUrl;
        PushTime = pushTime;
        ContentId = contentId;
        this.isRead = isRead;
    }

    public Integer getPushMessageId() {
        return PushMessageId;
    }

    public Integer getPushTypeId() {
        return PushTypeId;
    }

    public void setPushTypeId(Integer pushType) {
        PushTypeId = pushType;
    }

    public Integer getPushStatus() {
        return PushStatus;
    }

    public void setPushStatus(Integer pushStatus) {
        PushStatus = pushStatus;
    }

    public String getPushTitle() {
        return PushTitle;
    }

    public void setPushTitle(String pushTitle) {
        PushTitle = pushTitle;
    }

    public String getPushContent() {
        return PushContent;
    }

    public void setPushContent(String pushContent) {
        PushContent = pushContent;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    public String getPushTime() {
        return PushTime;
    }

    public void setPushTime(String pushTime) {
        PushTime = pushTime;
    }

    public Integer getContentId() {
        return ContentId;
    }

    public void setContentId(Integer contentId) {
        ContentId = contentId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id is a primitive and cannot be null, so it is written as a plain int.
        dest.writeInt(this.id);
        dest.writeValue(this.PushMessageId);
        dest.writeValue(this.PushStatus);
        dest.writeValue(this.PushTypeId);
        dest.writeString(this.PushTitle);
        dest.writeString(this.PushContent);
        dest.writeString(this.ImgUrl);
        dest.writeString(this.PushTime);
        dest.writeValue(this.ContentId);
        // isRead is written as 1 for true and 0 for false. On reading, any non-zero byte counts as
        // true.
        dest.writeByte(this.isRead ? (byte) 1 : (byte) 0);
    }


    /**
     * The Creator is a raw type, but its methods still return PushBean through covariant return
     * types.
     */
    public static final Creator CREATOR = new Creator() {

        @Override
        public PushBean[] newArray(int size) {
            return new PushBean[size];
        }

        @Override
        public PushBean createFromParcel(Parcel source) {
            PushBean pushBean = new PushBean();
                pushBean.id = source.readInt();
                // A null class loader is enough for boxed Integers, because Parcel decodes them
                // itself.
                pushBean.PushMessageId = (Integer) source.readValue(null);
                pushBean.PushStatus = (Integer) source.readValue(null);
                pushBean.PushTypeId = (Integer) source.readValue(null);
                pushBean.PushTitle =  source.readString();
                pushBean.PushContent =  source.readString();
                pushBean.ImgUrl =  source.readString();
                pushBean.PushTime =  source.readString();
                pushBean.ContentId = (Integer) source.readValue(null);
                pushBean.isRead =  source.readByte() != 0;
            return pushBean;
        }
    };
}
