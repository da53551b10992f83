/*
 * Holds five strings describing an SMS step (function, hint, such, phone and code) and lets the
 * bean travel between Android components inside a Parcel. writeToParcel writes the fields and the
 * Parcel constructor reads them back, and CREATOR is the hook the platform uses to call that
 * constructor. A Parcel returns values by position, not by name, so the write order and the read
 * order must always match.
 */
package com.torlavex.rxh2_pro.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BankServerSmsBean implements Parcelable {

    private String smsFunction;
    private String smsHint;
    private String smsSuch;
    private String smsPhone;
    private String smsCode;

    public String getSmsFunction() {
        return smsFunction;
    }

    public void setSmsFunction(String smsFunction) {
        this.smsFunction = smsFunction;
    }

    public String getSmsHint() {
        return smsHint;
    }

    public void setSmsHint(String smsHint) {
        this.smsHint = smsHint;
    }

    public String getSmsSuch() {
        return smsSuch;
    }

    public void setSmsSuch(String smsSuch) {
        this.smsSuch = smsSuch;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public String getSmsPhone() {
        return smsPhone;
    }

    public void setSmsPhone(String smsPhone) {
        this.smsPhone = smsPhone;
    }

    public BankServerSmsBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is smsFunction, smsHint, smsSuch, smsPhone, smsCode. Adding or moving a field
        // here without the same change in the Parcel constructor shifts every later value into the
        // wrong field.
        dest.writeString(this.smsFunction);
        dest.writeString(this.smsHint);
        dest.writeString(this.smsSuch);
        dest.writeString(this.smsPhone);
        dest.writeString(this.smsCode);
    }

    /**
     * Reads in exactly the order writeToParcel wrote. A null string written by writeString comes
     * back as null.
     */
    protected BankServerSmsBean(Parcel in) {
        this.smsFunction = in.readString();
        this.smsHint = in.readString();
        this.smsSuch = in.readString();
        this.smsPhone = in.readString();
        this.smsCode = in.readString();
    }

    /**
     * Android finds this static field by name when unparceling. newArray only sizes an array whose
     * slots are all null.
     */
    public static final Parcelable.Creator<BankServerSmsBean> CREATOR = new Parcelable.Creator<BankServerSmsBean>() {
        @Override
        public BankServerSmsBean createFromParcel(Parcel source) {
            return new BankServerSmsBean(source);
        }

        @Override
        public BankServerSmsBean[] newArray(int size) {
            return new BankServerSmsBean[size];
        }
    };
}
