/*
 * Gson model for a story frame response: a status flag, a message and a flat list of frame
 * entries, each with its image, thumbnail, premium marker and the name of the category it belongs
 * to. Unlike StoryCategory, the category here is a name string on each entry rather than a nesting
 * level. The top-level keys bind by field name, and @Keep keeps these classes intact through code
 * shrinking.
 */
package com.lorbera.cbphotoeditornew.model.story;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class StoryFrame {
    public List<Data> data;
    public String message;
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
        /**
         * Typed as String, so a JSON boolean or number here is read as its text form, and any
         * check must compare strings.
         */
        @SerializedName("is_premium")
        public String isPremium;
        @SerializedName("story_category_name")
        public String storyCategoryName;
        @SerializedName("story_image")
        public String storyImage;
        @SerializedName("story_thumb_image")
        public String storyThumbImage;

        public String getIsPremium() {
            return isPremium;
        }

        public String getStoryCategoryName() {
            return storyCategoryName;
        }

        public String getStoryImage() {
            return storyImage;
        }

        public String getStoryThumbImage() {
            return storyThumbImage;
        }

        public void setIsPremium(String isPremium) {
            this.isPremium = isPremium;
        }

        public void setStoryCategoryName(String storyCategoryName) {
            this.storyCategoryName = storyCategoryName;
        }

        public void setStoryImage(String storyImage) {
            this.storyImage = storyImage;
        }

        public void setStoryThumbImage(String storyThumbImage) {
            this.storyThumbImage = storyThumbImage;
        }
    }
}
