/* Stand-in for the mobile ads SDK's reward ad (see MobileAds): shown, the user earns the reward. */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class RewardedAd {

    private boolean loaded;

    public RewardedAd(Context context, String adUnitId) {
    }

    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        loaded = true;
        callback.onRewardedAdLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show(Activity activity, RewardedAdCallback callback) {
        if (!loaded) {
            return;
        }
        loaded = false;
        callback.onRewardedAdOpened();
        callback.onUserEarnedReward(new RewardItem() {
        });
        callback.onRewardedAdClosed();
    }
}
