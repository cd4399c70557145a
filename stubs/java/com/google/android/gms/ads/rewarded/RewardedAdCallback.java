/* Stand-in for the mobile ads SDK's reward ad callback (see MobileAds). */
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdCallback {

    public void onRewardedAdOpened() {
    }

    public void onRewardedAdClosed() {
    }

    public void onRewardedAdFailedToShow(int errorCode) {
    }

    public abstract void onUserEarnedReward(RewardItem reward);
}
