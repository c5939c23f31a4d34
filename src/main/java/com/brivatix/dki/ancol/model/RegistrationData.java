package com.brivatix.dki.ancol.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The user data carried between the welcome, OTP, PIN and review screens (extras "extra_data"
 * and "extra_register"). setDetails takes the eight values in this order: phone, name,
 * email, gender ("m" or "f"), birth place, birth date, PIN and referral code.
 */
public class RegistrationData implements Parcelable {

    public String phone;

    public String name;
    public String email;
    public String gender;
    public String birthPlace;
    public String birthDate;
    public String pin;
    public String referralCode;

    /**
     * The forgot-PIN token returned by the OTP request.
     */
    public String token;

    /**
     * The token returned once the forgot-PIN OTP is verified.
     */
    public String otpVerificationToken;

    public RegistrationData() {
    }

    public void setDetails(String phone, String name, String email, String gender,
                           String birthPlace, String birthDate, String pin, String referralCode) {
        this.phone = phone;
        this.name = name;
        this.email = email;
        this.gender = gender;
        this.birthPlace = birthPlace;
        this.birthDate = birthDate;
        this.pin = pin;
        this.referralCode = referralCode;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setOtpVerificationToken(String otpVerificationToken) {
        this.otpVerificationToken = otpVerificationToken;
    }

    /**
     * "m" reads as male and "f" as female; any other value is shown as it is.
     */
    public String getGenderLabel() {
        if ("m".equals(gender)) {
            return "Laki-laki";
        } else if ("f".equals(gender)) {
            return "Perempuan";
        }
        return gender;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must match the Parcel constructor field by field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.phone);
        dest.writeString(this.name);
        dest.writeString(this.email);
        dest.writeString(this.gender);
        dest.writeString(this.birthPlace);
        dest.writeString(this.birthDate);
        dest.writeString(this.pin);
        dest.writeString(this.referralCode);
        dest.writeString(this.token);
        dest.writeString(this.otpVerificationToken);
    }

    protected RegistrationData(Parcel in) {
        this.phone = in.readString();
        this.name = in.readString();
        this.email = in.readString();
        this.gender = in.readString();
        this.birthPlace = in.readString();
        this.birthDate = in.readString();
        this.pin = in.readString();
        this.referralCode = in.readString();
        this.token = in.readString();
        this.otpVerificationToken = in.readString();
    }

    public static final Parcelable.Creator<RegistrationData> CREATOR = new Parcelable.Creator<RegistrationData>() {
        @Override
        public RegistrationData createFromParcel(Parcel source) {
            return new RegistrationData(source);
        }

        @Override
        public RegistrationData[] newArray(int size) {
            return new RegistrationData[size];
        }
    };
}
