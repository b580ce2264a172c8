// Stand-in for the Facebook Audience Network SDK, which needs the pre-AndroidX support library:
// only what the app calls, and it fills nothing.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** An empty banner: it holds no ad, so it takes no room. */
public class AdView extends FrameLayout {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }
}
