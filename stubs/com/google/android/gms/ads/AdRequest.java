// Stand-in for the AdMob SDK (play-services-ads), which no registry here serves: only what the
// app calls, and it never loads an ad.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
