/*
 * Loads and shows IronSource interstitial ads for the placement named in MainActivity.
 * load_IronAds requests an ad only when none is ready and registers a listener whose close
 * callback calls load_IronAds again, so closing one ad requests the next. play_ads puts up a
 * progress dialog the user cannot dismiss for half a second. It then shows the ad if one is ready
 * and starts a load otherwise.
 */
package com.eltefen.arabic_swahili;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class IronsourceInterstitals {

    public static void load_IronAds(Activity activity) {
        // Skips the request when an ad is already ready, so repeated calls do not start extra
        // loads.
        if (!IronSource.isInterstitialReady()) {
            IronSource.loadInterstitial();
        }
        inter__listener(activity);
    }

    public static void show_IronAds(Activity activity) {
        play_ads(activity);
    }

    public static void play_ads(Activity activity) {
        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Runs on the main looper 500 ms later. The dialog is cancelled first, so it does not stay
        // on screen over the ad.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    progressDialog.cancel();
                    if (IronSource.isInterstitialReady()) {
                        IronSource.showInterstitial(MainActivity.ironSourceInt);
                    } else {
                        // No ad is shown this time. The load prepares one for a later call.
                        load_IronAds(activity);
                    }
                }
                , 500);
    }

    static void inter__listener(Activity activity) {
        IronSource.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialAdReady() {
            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
            }

            @Override
            public void onInterstitialAdOpened() {
            }

            @Override
            public void onInterstitialAdClosed() {
                // Requests the next ad as soon as the current one is closed.
                load_IronAds(activity);
            }

            @Override
            public void onInterstitialAdShowSucceeded() {
            }

            @Override
            public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
            }

            @Override
            public void onInterstitialAdClicked() {
            }
        });

    }


}
