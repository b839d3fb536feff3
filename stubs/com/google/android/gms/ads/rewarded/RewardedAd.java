// Stand-in for the Google Mobile Ads SDK (AdMob), an ad service that is not rebuilt here: a rewarded ad that,
// when shown, reports shown, impression, the reward and dismissed.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdResponses;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/**
 * Unlike the real SDK, load ignores the ad unit id and request, and show ignores the activity,
 * firing shown, impression, a fixed reward (amount 1, type "reward") and dismissed in one posted
 * task, displaying nothing.
 */
public class RewardedAd {
    private FullScreenContentCallback callback = new FullScreenContentCallback() {
    };

    private RewardedAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback loadCallback) {
        AdResponses.post(() -> {
            LoadAdError error = AdResponses.loadError(context);
            if (error != null) {
                loadCallback.onAdFailedToLoad(error);
            } else {
                loadCallback.onAdLoaded(new RewardedAd());
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        FullScreenContentCallback shown = callback;
        AdResponses.post(() -> {
            shown.onAdShowedFullScreenContent();
            shown.onAdImpression();
            rewardListener.onUserEarnedReward(new RewardItem() {
                @Override
                public int getAmount() {
                    return 1;
                }

                @Override
                public String getType() {
                    return "reward";
                }
            });
            shown.onAdDismissedFullScreenContent();
        });
    }
}
