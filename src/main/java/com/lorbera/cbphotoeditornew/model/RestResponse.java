/*
 * Gson fills these two public fields from the JSON body; a missing status stays false and a
 * missing message stays null.
 */
package com.lorbera.cbphotoeditornew.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the wallet calls (add_coin, remove_coin, make_purchase).
 */
@Keep
public class RestResponse {
    @SerializedName("message")
    public String message;

    @SerializedName("status")
    public boolean status;

    public boolean getStatus() {
        return status;
    }
}
