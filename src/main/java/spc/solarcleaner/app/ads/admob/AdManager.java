/*
 * Sets up the Mobile Ads SDK for one main activity and hands out ad loaders that all share a
 * single ad context built from that activity. Each loader is created on its first request and then
 * reused, with its ad unit id read from string resources. The preload, load and show entry points
 * skip the work for premium users before they reach a loader. Callers go through this class to
 * preload interstitial and native ads, to show interstitials and to preload a rewarded ad.
 */
package spc.solarcleaner.app.ads.admob;

import android.app.Activity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.ArrayList;
import java.util.List;

import spc.solarcleaner.app.R;
import spc.solarcleaner.app.activities_class.MainActivity;

public class AdManager {
    private NativeAdLoader nativeLoader;
    private InterstitialAdLoader interstitialLoader;
    private RewardedAdLoader rewardedLoader;
    private InterstitialAdLoader splashLoader;
    private final AdContext adContext;

    public AdManager(MainActivity activity) {
        List<String> testDeviceIds = new ArrayList<>();
        testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
        // The test device list is configured before initialize is called, so it is in place from
        // the SDK's start.
        RequestConfiguration configuration = new RequestConfiguration.Builder()
                .setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);
        MobileAds.initialize(activity);
        adContext = new AdContext(activity);
    }

    public NativeAdLoader getNativeLoader() {
        if (nativeLoader == null) {
            Activity activity = adContext.getActivity();
            nativeLoader = new NativeAdLoader(adContext, activity.getString(R.string.admob_native_id));
        }
        return nativeLoader;
    }

    public InterstitialAdLoader getInterstitialLoader() {
        if (interstitialLoader == null) {
            Activity activity = adContext.getActivity();
            interstitialLoader = new InterstitialAdLoader(adContext, activity.getString(R.string.admob_interstitial_id));
        }
        return interstitialLoader;
    }

    public void loadRewardedAd() {
        if (!adContext.getActivity().isPremium()) {
            // Passing false and no listener loads the ad without showing it and leaves no caller
            // to notify.
            getRewardedLoader().load(false, null);
        }
    }

    public void preloadAds() {
        if (!adContext.getActivity().isPremium()) {
            getInterstitialLoader().reloadIfNeeded();
            getNativeLoader().preloadAd();
        }
    }

    // Shows an interstitial, loading one first when none is held. Premium users get none.
    public void show() {
        if (!adContext.getActivity().isPremium()) {
            getInterstitialLoader().loadInterstitial(true, null);
        }
    }

    // Starts loading a fresh interstitial unless one is loading, so the next show has it ready.
    public void reset() {
        getInterstitialLoader().reloadIfNeeded();
    }

    public RewardedAdLoader getRewardedLoader() {
        if (rewardedLoader == null) {
            Activity activity = adContext.getActivity();
            rewardedLoader = new RewardedAdLoader(adContext, activity.getString(R.string.admob_rewarded_id));
        }
        return rewardedLoader;
    }

    /**
     * A separate loader on the same interstitial ad unit, so splash loading and showing keep their
     * own state apart from the loader that getInterstitialLoader returns.
     */
    public InterstitialAdLoader getSplashLoader() {
        if (splashLoader == null) {
            Activity activity = adContext.getActivity();
            splashLoader = new InterstitialAdLoader(adContext, activity.getString(R.string.admob_interstitial_id));
        }
        return splashLoader;
    }
}
