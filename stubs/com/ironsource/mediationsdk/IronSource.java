// Stand-in for the ironSource ad SDK, which can't be had here: it serves no ads. It keeps what
// init and setUserId are given, keeps one interstitial "ready" flag and answers the listeners.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class IronSource {
    public enum AD_UNIT { INTERSTITIAL, BANNER, OFFERWALL }

    static String appKey;
    static AD_UNIT[] adUnits;
    static String userId;
    private static boolean interstitialReady;
    private static InterstitialListener interstitialListener;

    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
        IronSource.appKey = appKey;
        IronSource.adUnits = adUnits;
    }

    public static void setUserId(String userId) {
        IronSource.userId = userId;
    }

    /** There is no advertising id to give. */
    public static String getAdvertiserId(Context context) {
        return null;
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    /**
     * Ready at once, with onInterstitialAdReady called synchronously; the real SDK fetches an ad
     * over the network and reports later.
     */
    public static void loadInterstitial() {
        interstitialReady = true;
        if (interstitialListener != null) interstitialListener.onInterstitialAdReady();
    }

    public static void showInterstitial(String placementName) {
        if (!interstitialReady) {
            if (interstitialListener != null) interstitialListener.onInterstitialAdShowFailed(new IronSourceError("No ads to show"));
            return;
        }
        interstitialReady = false;
        Log.i("IronSource", "showInterstitial " + placementName);
        if (interstitialListener != null) {
            // Opened and closed fire back to back here; with the real SDK, closed comes only after
            // the user dismisses the ad.
            interstitialListener.onInterstitialAdOpened();
            interstitialListener.onInterstitialAdClosed();
        }
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity);
    }

    public static void loadBanner(IronSourceBannerLayout banner, String placementName) {
        if (banner.listener != null) banner.listener.onBannerAdLoaded();
    }
}
