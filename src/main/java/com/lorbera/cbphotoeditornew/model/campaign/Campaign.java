/*
 * Gson-mapped model for a JSON payload that holds a status flag, a message and a list of campaign
 * entries. Parsing fills the public fields by reflection, and the getters and setters only read
 * and write them. Every field is a reference type, so any key missing from the JSON leaves its
 * field null rather than a default value. The @Keep marks stop R8 or ProGuard from renaming or
 * stripping these classes, and the reflective mapping depends on that.
 */
package com.lorbera.cbphotoeditornew.model.campaign;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class Campaign {

    public List<Data> data;
    public String message;
    /**
     * Boxed Boolean stays null when "status" is absent, so callers that unbox it, as in an if
     * test, must check for null first.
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
        @SerializedName("app_url")
        public String appUrl;
        @SerializedName("brand_color")
        public String brandColor;
        @SerializedName("brand_name")
        public String brandName;
        @SerializedName("button_text")
        public String buttonText;
        @SerializedName("campaign_media")
        public String campaignMedia;
        @SerializedName("campaign_name")
        public String campaignName;
        @SerializedName("campaign_number")
        public String campaignNumber;
        public String description;
        @SerializedName("device_type")
        public String deviceType;
        @SerializedName("end_date")
        public Object endDate;
        public String icon;
        public String id;
        @SerializedName("media_type")
        public Long mediaType;
        public String price;
        @SerializedName("start_date")
        public String startDate;
        public String status;
        public String tagline;

        public String getAppUrl() {
            return appUrl;
        }

        public String getBrandColor() {
            return brandColor;
        }

        public String getBrandName() {
            return brandName;
        }

        public String getButtonText() {
            return buttonText;
        }

        public String getCampaignMedia() {
            return campaignMedia;
        }

        public String getCampaignName() {
            return campaignName;
        }

        public String getCampaignNumber() {
            return campaignNumber;
        }

        public String getDescription() {
            return description;
        }

        public String getDeviceType() {
            return deviceType;
        }

        /**
         * Returns the raw Object stored by parsing or by setEndDate, with no conversion.
         */
        public Object getEndDate() {
            return endDate;
        }

        public String getIcon() {
            return icon;
        }

        public String getId() {
            return id;
        }

        public Long getMediaType() {
            return mediaType;
        }

        public String getPrice() {
            return price;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getStatus() {
            return status;
        }

        public String getTagline() {
            return tagline;
        }

        public void setAppUrl(String appUrl) {
            this.appUrl = appUrl;
        }

        public void setBrandColor(String brandColor) {
            this.brandColor = brandColor;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public void setButtonText(String buttonText) {
            this.buttonText = buttonText;
        }

        public void setCampaignMedia(String campaignMedia) {
            this.campaignMedia = campaignMedia;
        }

        public void setCampaignName(String campaignName) {
            this.campaignName = campaignName;
        }

        public void setCampaignNumber(String campaignNumber) {
            this.campaignNumber = campaignNumber;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public void setEndDate(Object endDate) {
            this.endDate = endDate;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMediaType(Long mediaType) {
            this.mediaType = mediaType;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTagline(String tagline) {
            this.tagline = tagline;
        }
    }
}
