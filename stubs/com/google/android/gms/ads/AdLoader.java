package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/** Stand-in for the Mobile Ads SDK's ad loader: like a device with no ad server, it serves no ad. */
public class AdLoader {
    public void loadAd(AdRequest request) {
    }

    public static class Builder {
        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader();
        }
    }
}
