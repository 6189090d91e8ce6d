/*
 * Declares the backend API as a Retrofit interface: each method maps to a path relative to
 * Const.BASE_URL and returns a Call that the caller must execute or enqueue, with the JSON answer
 * parsed by Gson into the named model. Every request carries the Unique-Key header, and the calls
 * that act on coins or purchases also send Secret-Key. Methods marked FormUrlEncoded send their
 * Field values as an application/x-www-form-urlencoded body.
 */
package com.lorbera.cbphotoeditornew.Retrofit;

import androidx.annotation.Keep;

import com.lorbera.cbphotoeditornew.model.RestResponse;
import com.lorbera.cbphotoeditornew.model.admobe.AdmobIDS;
import com.lorbera.cbphotoeditornew.model.campaign.Campaign;
import com.lorbera.cbphotoeditornew.model.category.Category;
import com.lorbera.cbphotoeditornew.model.history.PurchaseHistory;
import com.lorbera.cbphotoeditornew.model.mask.Mask;
import com.lorbera.cbphotoeditornew.model.packages.Packages;
import com.lorbera.cbphotoeditornew.model.quote.Quote;
import com.lorbera.cbphotoeditornew.model.sticker.Sticker;
import com.lorbera.cbphotoeditornew.model.story.StoryCategory;
import com.lorbera.cbphotoeditornew.model.story.StoryFrame;
import com.lorbera.cbphotoeditornew.model.user.User;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

@Keep
public interface RetrofitService {
    @GET("Category/frame_category_list")
    Call<Category> fetchCategory_(@Header("Unique-Key") String keyString);

    @POST("Campaign/campaign_list")
    @FormUrlEncoded
    Call<Campaign> getCampaign(@Header("Unique-Key") String keyString, @Field("device_type") int deviceType);

    /**
     * Unlike the other POSTs this one has no FormUrlEncoded and no fields, so Retrofit sends it
     * with an empty body.
     */
    @POST("Campaign/settings_list")
    Call<AdmobIDS> getAdmobList(@Header("Unique-Key") String keyString);

    @GET("Category/quote_category_list")
    Call<Quote> getQuoteCategoryList(@Header("Unique-Key") String keyString);

    @GET("Category/story_category_list")
    Call<StoryCategory> fetchStory_(@Header("Unique-Key") String keyString);

    @POST("Category/frame_images_by_id")
    @FormUrlEncoded
    Call<Mask> fetchFrames(@Header("Unique-Key") String keyString, @Field("category_id") String categoryId);

    @POST("Category/story_images_by_id")
    @FormUrlEncoded
    Call<StoryFrame> fetchStoryFrames(@Header("Unique-Key") String keyString, @Field("category_id") String categoryId);

    @POST("User/registration")
    @FormUrlEncoded
    Call<User> loginUser(@Header("Unique-Key") String keyString, @FieldMap HashMap<String, Object> params);

    /**
     * Needs both key headers. amount and coin travel as plain strings, so any number formatting
     * happens in the caller before this is invoked.
     */
    @POST("User/make_purchase")
    @FormUrlEncoded
    Call<RestResponse> makePurchase(@Header("Unique-Key") String keyString,
                                   @Header("Secret-Key") String header,
                                   @Field("amount") String amount,
                                   @Field("remark") String remark,
                                   @Field("gateway") String gateway,
                                   @Field("coin") String coin);

    /**
     * addCoin and removeCoin send the same headers and the single coin field; they differ only in
     * the path they post to.
     */
    @POST("User/add_coin")
    @FormUrlEncoded
    Call<RestResponse> addCoin(@Header("Unique-Key") String keyString,
                              @Header("Secret-Key") String header,
                              @Field("coin") String coin);

    @POST("User/remove_coin")
    @FormUrlEncoded
    Call<RestResponse> removeCoin(@Header("Unique-Key") String keyString,
                                 @Header("Secret-Key") String header,
                                 @Field("coin") String coin);

    /**
     * Takes nothing beyond the two key headers and sends no query or body parameters.
     */
    @GET("User/user_purchase_list")
    Call<PurchaseHistory> getPurchaseHistory(@Header("Unique-Key") String keyString,
                                            @Header("Secret-Key") String header);

    @GET("Category/package_list")
    Call<Packages> getPackagesList(@Header("Unique-Key") String keyString);

    @GET("Category/sticker_category_list")
    Call<Sticker> getStickerCategoryList(@Header("Unique-Key") String keyString);
}
