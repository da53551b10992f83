/*
 * Holds a channel's id, name, bank check status, selection flag and description, and moves them
 * between components through a Parcel. writeToParcel and the Parcel constructor walk the fields in
 * the same order, and CREATOR calls that constructor when unparceling. The three Integer fields go
 * through writeValue and readValue instead of writeInt and readInt, so a null Integer survives the
 * round trip as null rather than failing on unboxing.
 */
package com.torlavex.rxh2_pro.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MerchantAisleBean implements Parcelable {

    private Integer channelId;
    private String channelName;
    private Integer channelBankCheckStatus;
    private Integer isSelect;
    private String depict;

    public Integer getChannelId() {
        return channelId;
    }

    public void setChannelId(Integer channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public Integer getChannelBankCheckStatus() {
        return channelBankCheckStatus;
    }

    public void setChannelBankCheckStatus(Integer channelBankCheckStatus) {
        this.channelBankCheckStatus = channelBankCheckStatus;
    }

    public Integer getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(Integer isSelect) {
        this.isSelect = isSelect;
    }

    public String getDepict() {
        return depict;
    }

    public void setDepict(String depict) {
        this.depict = depict;
    }

    public MerchantAisleBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores a type tag before the value, so null is written as a tag alone. The
        // reading side must use readValue at the same position.
        dest.writeValue(this.channelId);
        dest.writeString(this.channelName);
        dest.writeValue(this.channelBankCheckStatus);
        dest.writeValue(this.isSelect);
        dest.writeString(this.depict);
    }

    /**
     * Reads in write order: channelId, channelName, channelBankCheckStatus, isSelect, depict. A
     * mismatch would hand one field's value to another, or break the cast on an Integer slot.
     */
    protected MerchantAisleBean(Parcel in) {
        // readValue returns Object, so the cast to Integer is needed. A null that was written
        // comes back as null.
        this.channelId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.channelName = in.readString();
        this.channelBankCheckStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isSelect = (Integer) in.readValue(Integer.class.getClassLoader());
        this.depict = in.readString();
    }

    public static final Parcelable.Creator<MerchantAisleBean> CREATOR = new Parcelable.Creator<MerchantAisleBean>() {
        @Override
        public MerchantAisleBean createFromParcel(Parcel source) {
            return new MerchantAisleBean(source);
        }

        @Override
        public MerchantAisleBean[] newArray(int size) {
            // Only sizes the array; every slot starts null.
            return new MerchantAisleBean[size];
        }
    };
}
