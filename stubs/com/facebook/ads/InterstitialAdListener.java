// Stand-in for the ad service's SDK (not the real one): this build has no ad network.
package com.facebook.ads;

/**
 * Told what happens to an interstitial ad. The stand-in only ever calls onError.
 */
public interface InterstitialAdListener {
    void onError(Ad ad, AdError error);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
