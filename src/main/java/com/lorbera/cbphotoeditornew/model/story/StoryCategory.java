/*
 * Holds a JSON response of story categories as parsed by Gson: a status flag, a message and a list
 * of categories, each carrying its own list of story images. Keys without @SerializedName bind by
 * field name under Gson's default naming, so renaming data, message, status, id, name or thumbnail
 * changes which key is read. @Keep stops the shrinker from stripping or renaming the classes and
 * members, and reflection-based parsing depends on that.
 */
package com.lorbera.cbphotoeditornew.model.story;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

@Keep
public class StoryCategory {
    public List<Data> data;
    public String message;
    /**
     * Boxed, so it stays null when the key is missing rather than defaulting to false, and callers
     * that unbox it need a null check.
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
        public String id;
        public String name;
        public String thumbnail;
        /**
         * Starts as an empty list, so a response without this key leaves an empty list instead of
         * null; calling the setter replaces the list object rather than filling it.
         */
        @SerializedName("story_category_image")
        public List<Story> storyCategoryImage = new ArrayList<>();

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<Story> getStoryCategoryImage() {
            return storyCategoryImage;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStoryCategoryImage(List<Story> storyCategoryImage) {
            this.storyCategoryImage = storyCategoryImage;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }
    }

    @Keep
    public static class Story {
        @SerializedName("is_premium")
        public String isPremium;
        @SerializedName("story_image")
        public String storyImage;
        @SerializedName("story_thumb_image")
        public String storyThumbImage;

        public String getIsPremium() {
            return isPremium;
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

        public void setStoryImage(String storyImage) {
            this.storyImage = storyImage;
        }

        public void setStoryThumbImage(String storyThumbImage) {
            this.storyThumbImage = storyThumbImage;
        }
    }
}
