/*
 * Creates an IronSource banner of standard size, places it in a given layout and requests an ad
 * for the banner placement named in MainActivity. The created banner is kept in a static field
 * that the listener setup reads, so loadBanner must run before ironAd_listener. Each callback only
 * writes a log line.
 */
package com.eltefen.arabic_swahili;

import android.app.Activity;
import android.util.Log;
import android.widget.LinearLayout;

import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

public class IronsourceBanner {
    /**
     * Holds the banner from the latest loadBanner call and is null until then.
     */
    public static IronSourceBannerLayout iron_banner;


    public static void mloger(String message){
        // All messages share one log tag, so banner events can be filtered together.
        Log.e("IRS__ADS__" ,""+message);
    }


    public static void loadBanner(Activity context, LinearLayout layout) {
        iron_banner = IronSource.createBanner(context, ISBannerSize.BANNER);

        if (iron_banner.isDestroyed()){
            mloger("banner isDestroyed");
        }
        // The banner is added to the layout before loading, so the ad appears in place once it
        // loads.
        layout.addView(iron_banner);
        IronSource.loadBanner(iron_banner, MainActivity.ironSourceBanner);
        ironAd_listener();
    }

    public static void ironAd_listener(){
        iron_banner.setBannerListener(new BannerListener() {
            @Override
            public void onBannerAdLoaded() {mloger("IronSource banner__ loaded");  }

            @Override
            public void onBannerAdLoadFailed(IronSourceError error) {mloger("IronSource banner__ failed "+error.getErrorMessage()); }

            @Override
            public void onBannerAdClicked() { mloger("IronSource banner__ click"); }

            @Override
            public void onBannerAdScreenPresented() { mloger("IronSource banner__ loaded");}

            @Override
            public void onBannerAdScreenDismissed() {mloger("IronSource banner__ ad screen Dismissed"); }

            @Override
            public void onBannerAdLeftApplication() {mloger("IronSource banner__ left"); }
        });
    }


}
