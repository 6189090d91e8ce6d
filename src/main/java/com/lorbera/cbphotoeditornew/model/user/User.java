/*
 * Gson model for a user response: a status flag, a message and one nested record of account
 * details. Every field names its JSON key through @SerializedName, so Java names can be changed
 * without affecting parsing, while changing a key string changes what is read. @Keep preserves the
 * classes and fields through shrinking, since Gson fills them by reflection. The record holds
 * profile, login and device details, social links and a wallet value, all as strings except the
 * update time.
 */
package com.lorbera.cbphotoeditornew.model.user;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class User {

    @SerializedName("data")
    public Data data;
    @SerializedName("message")
    public String message;
    /**
     * Primitive, so a missing or null key leaves it false, and a failed response cannot be told
     * apart from an absent flag.
     */
    @SerializedName("status")
    public boolean status;

    public Data getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * This boolean getter uses the is prefix, unlike the boxed Boolean getStatus in the story
     * models.
     */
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
        /**
         * Timestamps stay raw strings and no date parsing happens here, so formatting and
         * comparison are up to the caller.
         */
        @SerializedName("created_at")
        public String createdAt;
        @SerializedName("device_token")
        public String deviceToken;
        @SerializedName("device_type")
        public String deviceType;
        @SerializedName("fb_url")
        public String fbUrl;
        @SerializedName("full_name")
        public String fullName;
        @SerializedName("identity")
        public String identity;
        @SerializedName("insta_url")
        public String instaUrl;
        @SerializedName("login_type")
        public String loginType;
        /**
         * Kept as a string even when the value is numeric, so any arithmetic needs explicit
         * parsing and handling of parse failures.
         */
        @SerializedName("my_wallet")
        public String myWallet;
        /**
         * This string status belongs to the nested record and is separate from the response-level
         * boolean status above.
         */
        @SerializedName("status")
        public String status;
        @SerializedName("token")
        public String token;
        /**
         * Typed as Object, so Gson picks the Java type from the JSON value: a String, a Double for
         * a number, a map or list for nested JSON, or null. Callers must check the type before
         * casting.
         */
        @SerializedName("updated_at")
        public Object updatedAt;
        @SerializedName("user_email")
        public String userEmail;
        @SerializedName("user_id")
        public String userId;
        @SerializedName("user_name")
        public String userName;
        @SerializedName("user_profile")
        public String userProfile;
        @SerializedName("youtube_url")
        public String youtubeUrl;

        public String getCreatedAt() {
            return createdAt;
        }

        public String getDeviceToken() {
            return deviceToken;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public String getFbUrl() {
            return fbUrl;
        }

        public String getFullName() {
            return fullName;
        }

        public String getIdentity() {
            return identity;
        }

        public String getInstaUrl() {
            return instaUrl;
        }

        public String getLoginType() {
            return loginType;
        }

        public String getMyWallet() {
            return myWallet;
        }

        public String getStatus() {
            return status;
        }

        public String getToken() {
            return token;
        }

        public Object getUpdatedAt() {
            return updatedAt;
        }

        public String getUserEmail() {
            return userEmail;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserProfile() {
            return userProfile;
        }

        public String getYoutubeUrl() {
            return youtubeUrl;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public void setDeviceToken(String deviceToken) {
            this.deviceToken = deviceToken;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public void setFbUrl(String fbUrl) {
            this.fbUrl = fbUrl;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public void setIdentity(String identity) {
            this.identity = identity;
        }

        public void setInstaUrl(String instaUrl) {
            this.instaUrl = instaUrl;
        }

        public void setLoginType(String loginType) {
            this.loginType = loginType;
        }

        public void setMyWallet(String myWallet) {
            this.myWallet = myWallet;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setToken(String token) {
            this.token = token;
        }

        /**
         * Accepts any object, and serializing it back writes whatever type was stored, so storing
         * a different type changes the JSON shape.
         */
        public void setUpdatedAt(Object updatedAt) {
            this.updatedAt = updatedAt;
        }

        public void setUserEmail(String userEmail) {
            this.userEmail = userEmail;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setUserProfile(String userProfile) {
            this.userProfile = userProfile;
        }

        public void setYoutubeUrl(String youtubeUrl) {
            this.youtubeUrl = youtubeUrl;
        }
    }
}
