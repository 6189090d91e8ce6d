// Stand-in for Google Mobile Ads' LoadAdError (not served).
package com.google.android.gms.ads;

public class LoadAdError {
    // 3 = ERROR_CODE_NO_FILL
    public static final int NO_FILL = 3;
    private final int code;

    public LoadAdError(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * The text is fixed whatever the code, while the library returns the server's message.
     */
    public String getMessage() {
        return "No fill.";
    }

    @Override
    public String toString() {
        return "Code " + code + ": " + getMessage();
    }
}
