/*
 * Loads a rewarded ad, shows it either at once or when the load finishes, and tells a listener
 * whether the user earned the reward. Each load call replaces the stored show flag and listener,
 * and a failed load retries through load with those same values. The loader is also the
 * full-screen callback of each ad it loads, so showing, dismissal and show failures come back
 * here. On dismissal it reports the reward flag and then preloads the next ad silently.
 */
package spc.solarcleaner.app.ads.admob;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class RewardedAdLoader extends FullScreenContentCallback {
    private static final String TAG = "SolarCleaner";
    private static final String ERROR_CODE = "error_code";

    private final AdContext adContext;
    private final String adUnitId;
    private RewardedAdListener listener;
    /**
     * Set by each load call; read when an ad arrives to decide whether to show it right away.
     */
    private boolean showWhenLoaded;
    private RewardedAd rewardedAd;
    private int retryCount = 0;
    /**
     * Reset when a showing starts and set by the reward callback, so dismissal reports only the
     * showing that just ended.
     */
    private boolean rewardEarned = false;

    public RewardedAdLoader(AdContext adContext, String adUnitId) {
        this.adContext = adContext;
        this.adUnitId = adUnitId;
    }

    // Earning the reward is reported as a click on the rewarded ad
    private void onRewardEarned(RewardItem rewardItem) {
        rewardedAd = null;
        rewardEarned = true;
        adContext.getAdEvents().reportClick(AdEventReporter.AdType.REWARDED, adUnitId);
    }

    private RewardedAdLoadCallback createLoadCallback() {
        return new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                Log.d(TAG, "onRewardedAdLoaded");
                rewardedAd = ad;
                // Routes this ad's show, dismiss and show-failure events back to the loader.
                ad.setFullScreenContentCallback(RewardedAdLoader.this);
                retryCount = 0;
                if (showWhenLoaded) {
                    showAd(ad);
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                int errorCode = loadAdError.getCode();
                Bundle bundle = new Bundle();
                bundle.putInt(ERROR_CODE, errorCode);
                adContext.getAnalyticsLogger().logEvent("failed_load_rewarded", bundle);
                ConnectivityManager connectivityManager = (ConnectivityManager) adContext.getActivity()
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                // A reported network that is not connected fails at once without retrying; with no
                // active network at all, the normal retry path is taken.
                if (networkInfo != null && !networkInfo.isConnected()) {
                    if (listener != null) {
                        listener.onRewardedAdFailed();
                    }
                    return;
                }
                // Retry up to three times unless the request itself is invalid
                if (errorCode != AdRequest.ERROR_CODE_INVALID_REQUEST && retryCount < 3) {
                    retryCount++;
                    // load finds no held ad and issues a fresh request with the same show flag and
                    // listener.
                    load(showWhenLoaded, listener);
                    Log.d(TAG, "Retrying to load rewarded ad " + retryCount + " time");
                } else {
                    // The chain has ended, so the next load starts with its full retries.
                    retryCount = 0;
                    if (listener != null) {
                        listener.onRewardedAdFailed();
                    }
                    Log.d(TAG, "Wasn't able to load rewarded ad at all");
                }
            }
        };
    }

    private void showAd(RewardedAd rewardedAd) {
        rewardEarned = false;
        rewardedAd.show(adContext.getActivity(), this::onRewardEarned);
    }

    /**
     * With an ad already held and showWhenLoaded false, nothing happens and the ad is kept for a
     * later call.
     */
    public void load(boolean showWhenLoaded, RewardedAdListener listener) {
        this.showWhenLoaded = showWhenLoaded;
        this.listener = listener;
        if (rewardedAd == null) {
            AdRequest adRequest = AdRequestFactory.createAdRequestBuilder(adContext.getActivity()).build();
            RewardedAd.load(adContext.getActivity(), adUnitId, adRequest, createLoadCallback());
        } else if (showWhenLoaded) {
            showAd(rewardedAd);
        }
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d(TAG, "onRewardedVideoAdClosed");
        rewardedAd = null;
        if (listener != null) {
            listener.onRewardedAdDismissed(rewardEarned);
        }
        // The next ad is loaded silently; passing a null listener means the earlier caller hears
        // nothing further.
        load(false, null);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        int errorCode = adError.getCode();
        Bundle bundle = new Bundle();
        bundle.putInt(ERROR_CODE, errorCode);
        adContext.getAnalyticsLogger().logEvent("failed_show_rewarded", bundle);
        // The failed ad is dropped and not reloaded here; the next load call requests a new one.
        rewardedAd = null;
        if (listener != null) {
            listener.onRewardedAdFailed();
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // A rewarded ad is shown only once, so it is dropped as soon as it appears, and the
        // impression is reported here.
        rewardedAd = null;
        adContext.getAdEvents().reportImpression(AdEventReporter.AdType.REWARDED, adUnitId);
    }

    public boolean isAdLoaded() {
        return rewardedAd != null;
    }

    public interface RewardedAdListener {
        void onRewardedAdFailed();

        void onRewardedAdDismissed(boolean rewardEarned);
    }
}
