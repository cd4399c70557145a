/* Stand-in for the mobile ads SDK's reward ad load callback (see MobileAds). */
package com.google.android.gms.ads.rewarded;

public class RewardedAdLoadCallback {

    public void onRewardedAdLoaded() {
    }

    public void onRewardedAdFailedToLoad(int errorCode) {
    }
}
