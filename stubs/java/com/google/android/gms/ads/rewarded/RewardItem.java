/* Stand-in for the mobile ads SDK's reward (see MobileAds): the app reads nothing from it. */
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
