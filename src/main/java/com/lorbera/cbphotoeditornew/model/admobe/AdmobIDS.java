/*
 * Gson model of a JSON object with a status flag, a message and a nested data object of string
 * settings. @SerializedName binds each field to its JSON key. @Keep stops code shrinking from
 * renaming or removing the classes, so reflection-based parsing still finds them. The getters and
 * setters only read and write those public fields.
 */
package com.lorbera.cbphotoeditornew.model.admobe;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class AdmobIDS {


    /**
     * Stays null when the JSON has no data key or sets it to null, so callers need to check it
     * before reading nested values.
     */
    @SerializedName("data")
    public Data data;

    @SerializedName("message")
    public String message;

    /**
     * This is a primitive, so a missing status key leaves it false, not null.
     */
    @SerializedName("status")
    public boolean status;

    public Data getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public boolean isStatus() {
        return status;
    }


    public void setData(Data data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    @Keep
    public static class Data {

        @SerializedName("native_beetween")
        public String native_beetween;

        @SerializedName("interstital_beetween")
        public String interstital_between;

        @SerializedName("facebook_int")
        public String facebookInt;

        @SerializedName("facebook_native")
        public String facebookNative;

        @SerializedName("admob_int")
        public String admobInt;

        @SerializedName("admob_native")
        public String admobNative;

        @SerializedName("facebook_reward")
        public String facebookReward;

        @SerializedName("admob_reward")
        public String admobReward;

        @SerializedName("more_apps_url")
        public String moreAppsUrl;

        @SerializedName("privacy_url")
        public String privacyUrl;
        @SerializedName("razorpay_key")
        public String razorpayKey;
        @SerializedName("razorpay_secret")
        public String razorpaySecret;

        /**
         * Accessor names follow the Java field names, not the JSON keys.
         */
        public String getNative_beetween() {
            return native_beetween;
        }

        public String getInterstital_between() {
            return interstital_between;
        }

        public String getFacebookInt() {
            return facebookInt;
        }

        public String getFacebookNative() {
            return facebookNative;
        }

        public String getAdmobInt() {
            return admobInt;
        }

        public String getAdmobNative() {
            return admobNative;
        }

        public String getFacebookReward() {
            return facebookReward;
        }

        public String getAdmobReward() {
            return admobReward;
        }

        public String getMoreAppsUrl() {
            return moreAppsUrl;
        }

        public String getPrivacyUrl() {
            return privacyUrl;
        }

        public String getRazorpayKey() {
            return razorpayKey;
        }

        public String getRazorpaySecret() {
            return razorpaySecret;
        }

        public void setNative_beetween(String native_beetween) {
            this.native_beetween = native_beetween;
        }

        public void setInterstital_between(String interstital_between) {
            this.interstital_between = interstital_between;
        }

        public void setFacebookInt(String facebookInt) {
            this.facebookInt = facebookInt;
        }

        public void setFacebookNative(String facebookNative) {
            this.facebookNative = facebookNative;
        }

        public void setAdmobInt(String admobInt) {
            this.admobInt = admobInt;
        }

        public void setAdmobNative(String admobNative) {
            this.admobNative = admobNative;
        }

        public void setFacebookReward(String facebookReward) {
            this.facebookReward = facebookReward;
        }

        public void setAdmobReward(String admobReward) {
            this.admobReward = admobReward;
        }

        public void setMoreAppsUrl(String moreAppsUrl) {
            this.moreAppsUrl = moreAppsUrl;
        }

        public void setPrivacyUrl(String privacyUrl) {
            this.privacyUrl = privacyUrl;
        }

        public void setRazorpayKey(String razorpayKey) {
            this.razorpayKey = razorpayKey;
        }

        public void setRazorpaySecret(String razorpaySecret) {
            this.razorpaySecret = razorpaySecret;
        }
    }
}
