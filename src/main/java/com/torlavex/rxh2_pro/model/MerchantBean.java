/*
 * Collection merchant entry that implements Parcelable so it can travel in an Intent or Bundle.
 * Server fields are read-only, while check is a client-side selection flag with a setter.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order, and the
 * platform uses CREATOR to rebuild instances.
 */
package com.torlavex.rxh2_pro.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 收款商户(mcc); check 只在客户端标记选中项
 */
public class MerchantBean implements Parcelable {

    private String mcc;
    private String mccName;
    private String payRate;
    private String repayRete;
    private String minAmount;
    private String maxAmount;
    private String startTime;
    private String endTime;
    private boolean check;

    public String getMcc() { return mcc; }
    public String getMccName() { return mccName; }
    public String getPayRate() { return payRate; }
    public String getRepayRete() { return repayRete; }
    public String getMinAmount() { return minAmount; }
    public String getMaxAmount() { return maxAmount; }
    public String getStartTime() { return startTime; }
    public String getEndTime() { return endTime; }
    public boolean isCheck() { return check; }
    public void setCheck(boolean check) { this.check = check; }

    public MerchantBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so a new field must be added at
     * the same position in both.
     */
    protected MerchantBean(Parcel in) {
        mcc = in.readString();
        mccName = in.readString();
        payRate = in.readString();
        repayRete = in.readString();
        minAmount = in.readString();
        maxAmount = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        // Any non-zero byte restores true, matching the 1/0 byte that writeToParcel writes.
        check = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mcc);
        dest.writeString(mccName);
        dest.writeString(payRate);
        dest.writeString(repayRete);
        dest.writeString(minAmount);
        dest.writeString(maxAmount);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeByte((byte) (check ? 1 : 0));
    }

    public static final Creator<MerchantBean> CREATOR = new Creator<MerchantBean>() {
        @Override
        public MerchantBean createFromParcel(Parcel source) {
            return new MerchantBean(source);
        }
        @Override
        public MerchantBean[] newArray(int size) {
            return new MerchantBean[size];
        }
    };
}
