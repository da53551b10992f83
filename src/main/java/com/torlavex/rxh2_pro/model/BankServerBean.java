/*
 * Bank service entry, together with its SMS service list, that is Parcelable so it can go into a
 * Bundle. writeToParcel and the Parcel constructor must handle the fields in the same order.
 * CREATOR rebuilds instances through that constructor.
 */
package com.torlavex.rxh2_pro.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 本地银行服务项, 连同其短信服务列表一起经 Bundle 传给详情页
 */
public class BankServerBean implements Parcelable {

    private int iconRes;
    private String name;
    private String call;
    private String desc;
    private String hotline;
    /**
     * Parcelled as a typed list, so BankServerSmsBean must itself be Parcelable with its own
     * CREATOR.
     */
    private List<BankServerSmsBean> bankServerSmsBeanList;

    public int getIconRes() { return iconRes; }
    public void setIconRes(int iconRes) { this.iconRes = iconRes; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getCall() { return call; }
    public void setCall(String call) { this.call = call; }
    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
    public String getHotline() { return hotline; }
    public void setHotline(String hotline) { this.hotline = hotline; }
    public List<BankServerSmsBean> getBankServerSmsBeanList() { return bankServerSmsBeanList; }
    public void setBankServerSmsBeanList(List<BankServerSmsBean> bankServerSmsBeanList) { this.bankServerSmsBeanList = bankServerSmsBeanList; }

    /**
     * Needed alongside the Parcel constructor so that entries can also be built with setters.
     */
    public BankServerBean() {
    }

    protected BankServerBean(Parcel in) {
        // The order here must match writeToParcel exactly: one int, four strings, then the list.
        // Swapping two reads would put desc into call without any error.
        iconRes = in.readInt();
        name = in.readString();
        call = in.readString();
        desc = in.readString();
        hotline = in.readString();
        // A null list written by writeTypedList reads back as null, not as an empty list.
        bankServerSmsBeanList = in.createTypedArrayList(BankServerSmsBean.CREATOR);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel contains no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(iconRes);
        dest.writeString(name);
        dest.writeString(call);
        dest.writeString(desc);
        dest.writeString(hotline);
        dest.writeTypedList(bankServerSmsBeanList);
    }

    /**
     * Parcelable needs a public static field named CREATOR so that Bundle and Intent can rebuild
     * the object.
     */
    public static final Creator<BankServerBean> CREATOR = new Creator<BankServerBean>() {
        @Override
        public BankServerBean createFromParcel(Parcel source) {
            return new BankServerBean(source);
        }
        @Override
        public BankServerBean[] newArray(int size) {
            return new BankServerBean[size];
        }
    };
}
