// Stand-in for Google Mobile Ads' InitializationStatus (not served).
package com.google.android.gms.ads.initialization;

/**
 * Unlike the library's, this stub has no getAdapterStatusMap.
 */
public interface InitializationStatus {
}
