// Stand-in for the ironSource ad SDK's banner view: an empty FrameLayout that shows no ad.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.sdk.BannerListener;

public class IronSourceBannerLayout extends FrameLayout {
    BannerListener listener;

    public IronSourceBannerLayout(Activity activity) {
        super(activity);
    }

    public boolean isDestroyed() {
        return false;
    }

    public void setBannerListener(BannerListener listener) {
        this.listener = listener;
    }
}
