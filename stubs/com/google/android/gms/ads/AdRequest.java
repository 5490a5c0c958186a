/*
 * Stand-in for the AdMob ad request (the ad service is not rebuilt here): built and handed on, never sent.
 */
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
