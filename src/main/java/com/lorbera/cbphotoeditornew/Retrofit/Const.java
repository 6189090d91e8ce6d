/*
 * Shared string constants for the backend: the base address Retrofit builds on, separate full
 * addresses for the user and subscription scripts, form and preference key names, display prices
 * and numeric action codes. Interface fields are implicitly public static final, so each string is
 * inlined at compile time into the code that reads it.
 */
package com.lorbera.cbphotoeditornew.Retrofit;

import androidx.annotation.Keep;

@Keep
public interface Const {
    String Campaign = "campaign";
    String GET_SUBSCRIPTION_BASE_URL = "https://photo-backend.example/get_subscrition.php";

    String CATEGORY_ID = "category";
    /**
     * Ends with a slash, which Retrofit requires of a base URL, so relative paths such as
     * Category/package_list resolve beneath api/.
     */
    String BASE_URL = "https://photo-backend.example/api/";
    String MONTHLY_PRICE = "₹49";
    String YEARLY_PRICE = "₹299";
    String CREATE_USER_BASE_URL = "https://photo-backend.example/create_user.php";
    String SUBSCRIPTION_BASE_URL = "https://photo-backend.example/create_subscription.php";
    String TOKEN = "token.php";
    String TOKEN_token = "token";
    String API_KEY = "YOUR_API_KEY";
    String SAVE_USER = "1";
    String UPDATE_USER = "2";
    String VARIFY_USER = "5";
    String isPremium = "is_premium";
    String isLogin = "is_login";

    String MY_PREF = "mypref";
    String PREF_NAME = "com.lorbera.cbphotoeditornew";
    String ITEM_URL = "http://photo-backend.example/uploads/";



    String FAVOURITE_UID ="user_id";
    String FAVOURITE_FID ="frame_id";
    String FIRST_NAME = "firstname";
    String LAST_NAME = "lastname";
    String MAIL = "mail";
    String MOBILE = "mobile";
    String USER = "user";
    String PASSWORD = "password";
    String ID= "id";
    String Admob= "admob";


}
