// Stand-in for Google Mobile Ads' AdRequest (not served); Builder and a_2 are the request builder under its public and minified names.
package com.google.android.gms.ads;

public class AdRequest {
    public AdRequest(Builder builder) {
    }

    public AdRequest(a_2 builder) {
    }

    public static class Builder {
    }

    public static class a_2 {
    }
}
