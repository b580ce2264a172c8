// Stand-in for the Facebook Audience Network SDK, which needs the pre-AndroidX support library:
// only what the app calls, and it fills nothing.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
