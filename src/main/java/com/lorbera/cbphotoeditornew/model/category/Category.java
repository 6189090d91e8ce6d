/*
 * Gson-mapped model for a JSON payload of categories, each with an id, name, thumbnail and a
 * nested list of frame images. Parsing fills the public fields directly, and the accessors only
 * pass values through. Missing keys leave fields null, including the lists.
 */
package com.lorbera.cbphotoeditornew.model.category;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class Category {

    public List<Datum> data;
    public String message;
    /**
     * Boxed Boolean, null when "status" is absent, so check it before unboxing.
     */
    public Boolean status;


    public List<Datum> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    @Keep
    public static class Datum {
        @SerializedName("frame_category_image")
        public List<FrameCategoryImage> frameCategoryImage;
        public String id;
        public String name;
        public String thumbnail;

        public List<FrameCategoryImage> getFrameCategoryImage() {
            return frameCategoryImage;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setFrameCategoryImage(List<FrameCategoryImage> frameCategoryImage) {
            this.frameCategoryImage = frameCategoryImage;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }
    }

    @Keep
    public static class FrameCategoryImage {
        @SerializedName("frame_image")
        public String frameImage;
        @SerializedName("frame_thumb_image")
        public String frameThumbImage;
        /**
         * Kept as a String exactly as sent, so premium checks compare text, not a boolean. A JSON
         * true or 1 still lands here in its string form.
         */
        @SerializedName("is_premium")
        public String isPremium;

        public String getFrameImage() {
            return frameImage;
        }

        public String getFrameThumbImage() {
            return frameThumbImage;
        }

        public String getIsPremium() {
            return isPremium;
        }


        public void setFrameImage(String frameImage) {
            this.frameImage = frameImage;
        }

        public void setFrameThumbImage(String frameThumbImage) {
            this.frameThumbImage = frameThumbImage;
        }

        public void setIsPremium(String isPremium) {
            this.isPremium = isPremium;
        }
    }
}
