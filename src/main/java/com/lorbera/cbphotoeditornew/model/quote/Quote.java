/*
 * Gson-mapped model for a JSON payload of quote categories, each holding an id, name, thumbnail
 * and a list of quote texts. Parsing fills the public fields, and the getters and setters only
 * pass values through.
 */
package com.lorbera.cbphotoeditornew.model.quote;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class Quote {

    public List<Datum> data;
    public String message;
    /**
     * Boxed Boolean, null when "status" is absent.
     */
    public Boolean status;

    public List<Datum> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    @Keep
    public static class Datum {
        public String id;
        public String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<QuoteCategoryText> getQuoteCategoryText() {
            return quoteCategoryText;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        /**
         * Declared after the getters, but Gson reads fields regardless of their order in the
         * class. The list is null, not empty, when the key is missing.
         */
        @SerializedName("quote_category_text")
        public List<QuoteCategoryText> quoteCategoryText;
        public String thumbnail;

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setQuoteCategoryText(List<QuoteCategoryText> quoteCategoryText) {
            this.quoteCategoryText = quoteCategoryText;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }
    }

    @Keep
    public static class QuoteCategoryText {

        public String getQuoteText() {
            return quoteText;
        }

        @SerializedName("quote_text")
        public String quoteText;

        public void setQuoteText(String quoteText) {
            this.quoteText = quoteText;
        }
    }
}
