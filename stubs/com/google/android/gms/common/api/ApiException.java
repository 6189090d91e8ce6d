// Stand-in for Play services' ApiException: a failed call with its status, whose code the app reads
// as a.b_4 (minified).
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    public static class Status {
        public final int b_4;

        Status(int statusCode) {
            b_4 = statusCode;
        }
    }

    public final Status a;

    public ApiException(int statusCode) {
        super(statusCode + ": ");
        a = new Status(statusCode);
    }
}
