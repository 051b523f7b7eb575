// Stand-in for Google Mobile Ads, which no registry serves here: an ad service is not rebuilt.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /**
     * Nothing to set up: the stand-in has no service to reach.
     */
    public static void initialize(Context context, String applicationId) {
    }
}
