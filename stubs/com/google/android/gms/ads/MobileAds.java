// Stand-in for the AdMob SDK (play-services-ads), which no registry here serves: only what the
// app calls, and it never loads an ad.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
    }
}
