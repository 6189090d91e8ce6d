/*
 * Gson-mapped model for a JSON payload of sticker categories, each with an id, name, thumbnail and
 * a nested list of sticker images. Fields use an m prefix, and @SerializedName on every one maps
 * the plain JSON keys onto them. The getters and setters drop the prefix, so callers never see it.
 * Absent keys leave fields null.
 */
package com.lorbera.cbphotoeditornew.model.sticker;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class Sticker {
    @SerializedName("data")
    public List<Datum> mData;
    @SerializedName("message")
    public String mMessage;
    /**
     * Boxed Boolean, null when "status" is absent, so check it before unboxing.
     */
    @SerializedName("status")
    public Boolean mStatus;

    public List<Datum> getData() {
        return mData;
    }

    public String getMessage() {
        return mMessage;
    }

    public Boolean getStatus() {
        return mStatus;
    }

    public void setData(List<Datum> mData) {
        this.mData = mData;
    }

    public void setMessage(String mMessage) {
        this.mMessage = mMessage;
    }

    public void setStatus(Boolean mStatus) {
        this.mStatus = mStatus;
    }

    @Keep
    public static class Datum {
        @SerializedName("id")
        public String mId;
        @SerializedName("name")
        public String mName;
        @SerializedName("sticker_category_image")
        public List<StickerCategoryImage> mStickerCategoryImage;
        @SerializedName("thumbnail")
        public String mThumbnail;

        public String getId() {
            return mId;
        }

        public String getName() {
            return mName;
        }

        public List<StickerCategoryImage> getStickerCategoryImage() {
            return mStickerCategoryImage;
        }

        public String getThumbnail() {
            return mThumbnail;
        }

        public void setId(String mId) {
            this.mId = mId;
        }

        public void setName(String mName) {
            this.mName = mName;
        }

        public void setStickerCategoryImage(List<StickerCategoryImage> mStickerCategoryImage) {
            this.mStickerCategoryImage = mStickerCategoryImage;
        }

        public void setThumbnail(String mThumbnail) {
            this.mThumbnail = mThumbnail;
        }
    }

    @Keep
    public static class StickerCategoryImage {
        @SerializedName("is_premium")
        public String mIsPremium;
        @SerializedName("sticker_image")
        public String mStickerImage;
        @SerializedName("sticker_thumb_image")
        public String mStickerThumbImage;

        public String getIsPremium() {
            return mIsPremium;
        }

        public String getStickerImage() {
            return mStickerImage;
        }

        public String getStickerThumbImage() {
            return mStickerThumbImage;
        }

        public void setIsPremium(String mIsPremium) {
            this.mIsPremium = mIsPremium;
        }

        public void setStickerImage(String mStickerImage) {
            this.mStickerImage = mStickerImage;
        }

        public void setStickerThumbImage(String mStickerThumbImage) {
            this.mStickerThumbImage = mStickerThumbImage;
        }
    }
}
