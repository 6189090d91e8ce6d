// Stand-in for Google Mobile Ads' AdRequest (not served); a_2 is the request builder under its minified name.
package com.google.android.gms.ads;

public class AdRequest {
    protected AdRequest(Builder builder) {
    }

    public AdRequest(a_2 builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }

    public static class a_2 {
    }
}
