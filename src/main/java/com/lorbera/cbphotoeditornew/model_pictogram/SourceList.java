/*
 * Gson model for pictogram sources, each entry naming a pictogram with its source, thumbnail,
 * language, main category and category. Like CategoryList it nests itself: the SourceList field
 * holds further instances, so one class serves for both the wrapper and the items. Fields carry an
 * m prefix but bind by their @SerializedName keys, so the prefix has no effect on parsing, and the
 * getters and setters drop it. @Keep preserves the fields through shrinking for reflection.
 */
package com.lorbera.cbphotoeditornew.model_pictogram;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class SourceList {
    @SerializedName("Category_Name")
    public String mCategoryName;
    @SerializedName("Category_Profile")
    public String mCategoryProfile;
    @SerializedName("Language_Id")
    public String mLanguageId;
    @SerializedName("Language_Name")
    public String mLanguageName;
    /**
     * Ids are kept as strings, so matching them against numeric ids needs string comparison or
     * explicit parsing.
     */
    @SerializedName("Main_Category_Id")
    public String mMainCategoryId;
    @SerializedName("Main_Category_Name")
    public String mMainCategoryName;
    @SerializedName("Pictogram_Id")
    public String mPictogramId;
    @SerializedName("Pictogram_Source")
    public String mPictogramSource;
    @SerializedName("Pictogram_Thumb_Image")
    public String mPictogramThumbImage;
    /**
     * Null by default, so for an entry with no nested list getSourceList returns null rather than
     * an empty list.
     */
    @SerializedName("SourceList")
    public List<SourceList> mSourceList = null;
    /**
     * Boxed Long that is null when the key is missing, so comparing it with a primitive unboxes it
     * and throws on null.
     */
    @SerializedName("Status")
    public Long mStatus;
    /**
     * Read from its own key, independent of Category_Profile above, so each profile must be read
     * through its own getter.
     */
    @SerializedName("Sub_Category_Profile")
    public String mSubCategoryProfile;

    public String getCategoryName() {
        return mCategoryName;
    }

    public String getCategoryProfile() {
        return mCategoryProfile;
    }

    public String getLanguageId() {
        return mLanguageId;
    }

    public String getLanguageName() {
        return mLanguageName;
    }

    public String getMainCategoryId() {
        return mMainCategoryId;
    }

    public String getMainCategoryName() {
        return mMainCategoryName;
    }

    public String getPictogramId() {
        return mPictogramId;
    }

    public String getPictogramSource() {
        return mPictogramSource;
    }

    public String getPictogramThumbImage() {
        return mPictogramThumbImage;
    }

    public List<SourceList> getSourceList() {
        return mSourceList;
    }

    public Long getStatus() {
        return mStatus;
    }

    public String getSubCategoryProfile() {
        return mSubCategoryProfile;
    }

    public void setCategoryName(String mCategoryName) {
        this.mCategoryName = mCategoryName;
    }

    public void setCategoryProfile(String mCategoryProfile) {
        this.mCategoryProfile = mCategoryProfile;
    }

    public void setLanguageId(String mLanguageId) {
        this.mLanguageId = mLanguageId;
    }

    public void setLanguageName(String mLanguageName) {
        this.mLanguageName = mLanguageName;
    }

    public void setMainCategoryId(String mMainCategoryId) {
        this.mMainCategoryId = mMainCategoryId;
    }

    public void setMainCategoryName(String mMainCategoryName) {
        this.mMainCategoryName = mMainCategoryName;
    }

    public void setPictogramId(String mPictogramId) {
        this.mPictogramId = mPictogramId;
    }

    public void setPictogramSource(String mPictogramSource) {
        this.mPictogramSource = mPictogramSource;
    }

    public void setPictogramThumbImage(String mPictogramThumbImage) {
        this.mPictogramThumbImage = mPictogramThumbImage;
    }

    public void setSourceList(List<SourceList> mSourceList) {
        this.mSourceList = mSourceList;
    }

    public void setStatus(Long mStatus) {
        this.mStatus = mStatus;
    }

    public void setSubCategoryProfile(String mSubCategoryProfile) {
        this.mSubCategoryProfile = mSubCategoryProfile;
    }
}
