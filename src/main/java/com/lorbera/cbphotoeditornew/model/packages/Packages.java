/*
 * Gson maps the response's data array onto Data objects, each holding a package id, a coin amount
 * and a price as the server's strings. A missing array leaves data null.
 */
package com.lorbera.cbphotoeditornew.model.packages;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Body of Category/package_list: the coin packages on sale.
 */
@Keep
public class Packages {
    @SerializedName("data")
    public ArrayList<Data> data;

    @SerializedName("message")
    public String message;

    @SerializedName("status")
    public boolean status;

    public ArrayList<Data> getData() {
        return data;
    }

    public boolean isStatus() {
        return status;
    }

    /**
     * Coin and price stay text here, so a caller that needs numbers must parse them itself.
     */
    @Keep
    public static class Data {
        @SerializedName("id")
        public String id;

        @SerializedName("coin")
        public String coin;

        @SerializedName("price")
        public String price;

        public String getCoin() {
            return coin;
        }

        public String getPrice() {
            return price;
        }
    }
}
