/*
 * Turns ad impressions and clicks into analytics events, each tagged with the ad kind and the ad
 * unit. The loaders reach it through their shared ad context.
 */
package spc.solarcleaner.app.ads.admob;

import android.os.Bundle;

import spc.solarcleaner.app.ads.AnalyticsLogger;

public class AdEventReporter {
    private final AnalyticsLogger analytics;

    public AdEventReporter(AnalyticsLogger analytics) {
        this.analytics = analytics;
    }

    /**
     * The enum constant name, such as "NATIVE", goes under "adType" and the ad unit id goes under
     * "placementId"; clicks use the same two keys.
     */
    public void reportImpression(AdType adType, String adUnitId) {
        Bundle bundle = new Bundle();
        bundle.putString("adType", adType.toString());
        bundle.putString("placementId", adUnitId);
        analytics.logEvent("ad_impression_mine", bundle);
    }

    public void reportClick(AdType adType, String adUnitId) {
        Bundle bundle = new Bundle();
        bundle.putString("adType", adType.toString());
        bundle.putString("placementId", adUnitId);
        analytics.logEvent("ad_click_mine", bundle);
    }

    public enum AdType {
        INTERSTITIAL, REWARDED, NATIVE, BANNER
    }
}
