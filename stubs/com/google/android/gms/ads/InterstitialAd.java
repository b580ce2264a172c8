// Stand-in for the AdMob SDK (play-services-ads), which no registry here serves: only what the
// app calls, and it never loads an ad.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    /** No ad is ever loaded, so there is never one to show. */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
