/*
 * Gson-mapped model for a JSON payload that lists mask frames as one flat list. Each entry carries
 * its own frame_category_name instead of being nested under a category. Parsing fills the public
 * fields, the accessors pass them through, and absent keys leave fields null.
 */
package com.lorbera.cbphotoeditornew.model.mask;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class Mask {

    public List<Data> data;
    public String message;
    /**
     * Boxed Boolean, null when "status" is absent, so unboxing needs a null check.
     */
    public Boolean status;


    public List<Data> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    @Keep
    public static class Data {
        @SerializedName("frame_category_name")
        public String frameCategoryName;
        @SerializedName("frame_image")
        public String frameImage;
        @SerializedName("frame_thumb_image")
        public String frameThumbImage;
        /**
         * A String, not a boolean, so premium tests compare text. A JSON boolean or number arrives
         * in its string form.
         */
        @SerializedName("is_premium")
        public String isPremium;

        public String getFrameCategoryName() {
            return frameCategoryName;
        }

        public String getFrameImage() {
            return frameImage;
        }

        public String getFrameThumbImage() {
            return frameThumbImage;
        }

        public String getIsPremium() {
            return isPremium;
        }

        public void setFrameCategoryName(String frameCategoryName) {
            this.frameCategoryName = frameCategoryName;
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
