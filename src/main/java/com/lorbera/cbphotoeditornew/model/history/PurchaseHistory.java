/*
 * Gson-mapped model for a JSON payload of purchase records, with a status flag and a message.
 * Every field carries an explicit @SerializedName, so the Java names can change without changing
 * the keys read. Records stay as text, and getCoin is the only accessor that alters a value.
 */
package com.lorbera.cbphotoeditornew.model.history;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class PurchaseHistory {
    @SerializedName("data")
    public List<Data> data;

    @SerializedName("message")
    public String message;

    @SerializedName("status")
    public boolean status;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Uses the bean-style "is" prefix because the field is a primitive boolean.
     */
    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    @Keep
    public static class Data {

        @SerializedName("amount")
        public String amount;

        @SerializedName("coin")
        public String coin;

        @SerializedName("created_at")
        public String createdAt;

        @SerializedName("gateway")
        public String gateway;

        @SerializedName("id")
        public String id;

        @SerializedName("remark")
        public String remark;

        @SerializedName("unique_id")
        public String uniqueId;

        @SerializedName("user_id")
        public String userId;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getCoin() {
            // Turns null into "", so callers can use the result without a null check: null gives
            // "", "25" gives "25", and "" stays "". The setter stores null as-is, so only this
            // getter normalises it.
            return coin != null && !coin.isEmpty() ? coin : "";
        }

        public void setCoin(String coin) {
            this.coin = coin;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public String getGateway() {
            return gateway;
        }

        public void setGateway(String gateway) {
            this.gateway = gateway;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getUniqueId() {
            return uniqueId;
        }

        public void setUniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
        }
        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
