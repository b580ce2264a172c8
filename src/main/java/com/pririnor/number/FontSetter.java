/*
 * Static helpers that each build a Typeface from a font file in the app's assets. Each call
 * creates a new Typeface with no caching, so callers that need a font often can keep the result. A
 * file name that doesn't match an asset makes createFromAsset throw at run time.
 */
package com.pririnor.number;

import android.content.Context;
import android.graphics.Typeface;

public class FontSetter {

    public static Typeface setFontRoboto(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");
    }

    public static Typeface setFontUbuntu(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "Ubuntu-Regular.ttf");
    }

    public static Typeface setFontRalewayRegular(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "raleway.regular.ttf");
    }

    public static Typeface setFontRalewayMedium(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "raleway.medium.ttf");
    }

    public static Typeface setFontRalewaySemibold(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "raleway.semibold.ttf");
    }

    public static Typeface setFontRalewayBold(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "raleway.bold.ttf");
    }
}
