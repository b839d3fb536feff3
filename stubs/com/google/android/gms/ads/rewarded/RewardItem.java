// Stand-in for the Google Mobile Ads SDK (AdMob), an ad service that is not rebuilt here.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();

    String getType();
}
