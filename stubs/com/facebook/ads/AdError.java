// Stand-in for the ad service's SDK (not the real one): this build has no ad network.
package com.facebook.ads;

/**
 * Why an ad did not load.
 */
public class AdError {
    /**
     * Here a bare field; the real class offers getErrorMessage and getErrorCode.
     */
    public final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
