/*
 * Reads and writes boolean flags in the app's default shared preferences, puts a native ad into a
 * frame once the ad loader delivers one, and opens a chooser to share a text message. The methods
 * share no state with each other and can be called in any order.
 */
package com.solnomex.waterfallphotoframes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * Helpers shared by the screens: boolean preferences, native ads and sharing the app.
 */
public class AppUtils {

    /**
     * A key that was never stored reads as false, the same as a flag saved as false.
     */
    public boolean sharedPreferenceReturningBoolean(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
    }

    public void sharedPreferenceAcceptingBoolean(Context context, String key, boolean value) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a read right after this call already sees the new value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Asks for a native ad and, once one is served, shows it from layoutId in the frame frameId,
     * with its media when withMedia is set.
     */
    public void nativeAdMobCalled(final Activity activity, String adUnitId, final int frameId, final int layoutId, final boolean withMedia) {
        // No failure listener is set, so if no ad is served the frame keeps whatever it showed
        // before.
        AdLoader adLoader = new AdLoader.Builder(activity, adUnitId).forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                // The layout is inflated with no parent, and its root must be a
                // UnifiedNativeAdView or this cast throws.
                UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(layoutId, null);
                TextView headline = adView.findViewById(R.id.ad_headline);
                headline.setText(ad.getHeadline());
                adView.setHeadlineView(headline);
                if (withMedia) {
                    adView.setMediaView(adView.findViewById(R.id.ad_media));
                }
                // The asset views are registered before the ad is attached, so the SDK binds the
                // ad to the headline view and the optional media view.
                adView.setNativeAd(ad);
                FrameLayout frame = activity.findViewById(frameId);
                // Clearing the frame first means a later load replaces the earlier ad instead of
                // stacking beside it.
                frame.removeAllViews();
                frame.addView(adView);
            }
        }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public void share(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // share_text is a format string filled with the app name and then the store address.
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_text, activity.getString(R.string.app_namee), Appwall_Utils.MyStoreUrl(activity)));
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share)));
    }
}
