/*
 * Stand-in for the mobile ads SDK (an ad service, not rebuilt here): no network, every load
 * succeeds at once with a plain test ad, so that each ad path of the app runs.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationId) {
    }
}
