/*
 * Gson model for pictogram categories, where one class serves both as a category entry and as a
 * container. Its CategoryList field holds more instances of the same class, so responses can nest
 * categories to any depth. Keys use the JSON's capitalized names through @SerializedName, and
 * @Keep protects the fields Gson fills by reflection.
 */
package com.lorbera.cbphotoeditornew.model_pictogram;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class CategoryList {

    @SerializedName("Category_Id")
    public String categoryId;
    /**
     * The explicit null means that a leaf, or a response without this key, yields null rather than
     * an empty list, so iterating over it needs a null check.
     */
    @SerializedName("CategoryList")
    public List<CategoryList> categoryList = null;
    @SerializedName("Category_Name")
    public String categoryName;
    @SerializedName("Category_Profile")
    public String categoryProfile;
    /**
     * Both flags are boxed Long values and stay null when their keys are absent, so unboxing them
     * needs a null check.
     */
    @SerializedName("DataAvailableOrNot")
    public Long dataAvailableOrNot;
    @SerializedName("Status")
    public Long status;

    public String getCategoryId() {
        return categoryId;
    }

    public List<CategoryList> getCategoryList() {
        return categoryList;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryProfile() {
        return categoryProfile;
    }

    public Long getDataAvailableOrNot() {
        return dataAvailableOrNot;
    }

    public Long getStatus() {
        return status;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryList(List<CategoryList> categoryList) {
        this.categoryList = categoryList;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCategoryProfile(String categoryProfile) {
        this.categoryProfile = categoryProfile;
    }

    public void setDataAvailableOrNot(Long dataAvailableOrNot) {
        this.dataAvailableOrNot = dataAvailableOrNot;
    }

    public void setStatus(Long status) {
        this.status = status;
    }
}
