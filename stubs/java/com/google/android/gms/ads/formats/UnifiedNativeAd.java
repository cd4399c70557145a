/* Stand-in for the mobile ads SDK's native ad (see MobileAds): a headline and a call to action. */
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public class UnifiedNativeAd {

    private final String headline;
    private final String callToAction;

    public UnifiedNativeAd(String headline, String callToAction) {
        this.headline = headline;
        this.callToAction = callToAction;
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return null;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public Image getIcon() {
        return null;
    }

    public void destroy() {
    }

    public interface Image {
        Drawable getDrawable();
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
