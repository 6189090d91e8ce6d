// Stand-in for Facebook Audience Network's AdError (not served).
package com.facebook.ads;

/**
 * No code or message here, unlike the SDK's AdError.
 */
public class AdError {
    public static final AdError NO_FILL = new AdError();
}
