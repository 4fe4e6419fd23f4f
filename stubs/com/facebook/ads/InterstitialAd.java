// Stand-in for the ad service's SDK (not the real one): this build has no ad network.
package com.facebook.ads;

import android.content.Context;

/**
 * A full-screen ad for a placement id. The stand-in reaches no ad network: every load reports
 * onError, so no ad is ever loaded or shown.
 */
public class InterstitialAd implements Ad {
    public final Context context;
    public final String placementId;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public LoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfigBuilder();
    }

    /**
     * Calls onError at once, inside loadAd; the real SDK answers later, after a network request.
     */
    public void loadAd(LoadConfig config) {
        if (config.listener != null) {
            config.listener.onError(this, new AdError("No ad network in this build (placement " + placementId + ")"));
        }
    }

    /**
     * Fixed false, unlike the real SDK after a load.
     */
    public boolean isAdLoaded() {
        return false;
    }

    public boolean isAdInvalidated() {
        return !isAdLoaded();
    }

    /** Shows nothing, as no ad is ever loaded; false says so. */
    public boolean show() {
        return false;
    }

    public static class LoadConfigBuilder {
        public InterstitialAdListener listener;

        public LoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadConfig build() {
            return new LoadConfig(listener);
        }
    }

    public static class LoadConfig {
        public final InterstitialAdListener listener;

        public LoadConfig(InterstitialAdListener listener) {
            this.listener = listener;
        }
    }
}
