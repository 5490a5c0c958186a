/*
 * Stand-in for the AdMob banner view (the ad service is not rebuilt here): an empty view; no ad ever loads.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        // No ad service here: the banner stays empty.
    }

    public void destroy() {
        // No ad was loaded, so there is nothing to release.
    }
}
